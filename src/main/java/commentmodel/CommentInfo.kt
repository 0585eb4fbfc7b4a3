package commentmodel

/** A comment's author. */
class CommentUser {
    @JvmField var userid: String = ""
    @JvmField var nickname: String = ""
    @JvmField var images: String = ""

    fun getNickname(): String = nickname

    fun setNickname(nickname: String?) {
        this.nickname = nickname ?: ""
    }

    fun setImages(images: String?) {
        this.images = images ?: ""
    }

    fun setUserid(userid: String?) {
        this.userid = userid ?: ""
    }
}

class CommentExtraInfo {
    @JvmField var unfriendScore: Int = 0
}

/** A picture of a picture comment: its url (or local uri) and size. */
class CommentPicture @JvmOverloads constructor(
    @JvmField var url: String? = null,
    @JvmField var width: Int = 0,
    @JvmField var height: Int = 0,
    @JvmField var localUri: String? = null
)

/**
 * One comment of a note, as the server sends it. A reply (sub comment) has its top-level comment
 * as targetComment; a top-level comment carries its first replies and their total count.
 */
class CommentInfo {
    @JvmField var id: String = ""
    @JvmField var noteId: String = ""
    @JvmField var content: String = ""
    @JvmField var user: CommentUser? = null
    @JvmField var time: Long = 0
    @JvmField var liked: Boolean = false
    @JvmField var likeCount: Long = 0
    /** Pinned by the note's author: shown first. */
    @JvmField var sticky: Boolean = false
    @JvmField var targetComment: CommentInfo? = null
    @JvmField var subComments: List<CommentInfo> = emptyList()
    @JvmField var subCommentCount: Long? = 0
    @JvmField var showTags: List<String> = emptyList()
    @JvmField var showType: String? = null
    @JvmField var trackId: String? = null
    @JvmField var extraInfo: CommentExtraInfo? = null
    @JvmField var commentContentType: String? = null
    /** The goods the comment links to. */
    @JvmField var goodsId: String? = null
    @JvmField var pictures: List<CommentPicture>? = null
    /** The page its go-to-post button opens (to post a note of one's own), null for none. */
    @JvmField var goToPostLink: String? = null
    @JvmField var localPicPathList: List<CommentPicture>? = null
    @JvmField var picComment: Boolean = false
    /** False while a posted picture comment failed to upload. */
    @JvmField var sendSuccess: Boolean = true

    fun getUser(): CommentUser? = user

    fun setUser(user: CommentUser?) {
        this.user = user
    }

    fun setLocalPicPathList(list: ArrayList<CommentPicture>?) {
        localPicPathList = list
    }

    fun setPicComment(picComment: Boolean) {
        this.picComment = picComment
    }

    fun setPictures(pictures: List<CommentPicture>?) {
        this.pictures = pictures
    }
}

/** Whether the comment carries pictures (a picture comment). */
fun CommentInfo.checkPicComment(): Boolean = picComment || !pictures.isNullOrEmpty()

/** The server's answer to a posted comment, with the local pictures it was posted with. */
class CommentSendResult @JvmOverloads constructor(
    @JvmField val comment: CommentInfo?,
    @JvmField val localPicPathList: List<String>? = null,
    @JvmField val gifFlag: Boolean? = null,
    @JvmField val memeId: String? = null
) {
    fun getCommentInfo(): CommentInfo? = comment

    fun getLocalPicPathList(): List<String>? = localPicPathList

    fun getGifFlag(): Boolean? = gifFlag

    fun getMemeId(): String? = memeId
}

/** A piece of rich text in a posted comment: an @-mention, an emoji or a picture, by tag. */
class CommentRichText(@JvmField val text: String, @JvmField val id: String, @JvmField val tag: String)

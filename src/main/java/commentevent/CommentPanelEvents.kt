package commentevent

import eventbus.EventBus
import io.reactivex.Observable

/** A comment sent from the video comment panel, for whoever shows the note's comments. */
typealias CommentAddedEvent = CommentSendEvent

/** A comment of the note that the server deleted, with the replies it took along (count in all), for whoever counts the note's comments. */
class CommentDeletedEvent(@JvmField val noteId: String, @JvmField val count: Int)

/** Each comment posted (1) or deleted (-count), with its note's id. */
fun commentCountChanges(): Observable<Pair<String, Int>> = Observable.merge(
    EventBus.observe(CommentAddedEvent::class.java).map { it.noteId to 1 }, EventBus.observe(CommentDeletedEvent::class.java).map { it.noteId to -it.count })

/** The APM actions of a comment panel. */
enum class CommentApmType {
    NOTE_COMMENT_STICKY_TOP,
    NOTE_COMMENT_STICKY_TOP_REVERSE
}

/**
 * A comment row seen in the video comment panel: the comment, whether it replies to another
 * (targetCommentId), its place in the list (commentPosition, then among comments), its trace and
 * parent ids, whether it carries the iron-fans tag or a show type of its own, its goods, its
 * unfriendly score, its places among top-level comments and among its comment's replies, and what
 * it holds. isShowQuestionnaireCard marks the questionnaire card shown in its place.
 */
class CommentImpression @JvmOverloads constructor(
    @JvmField val commentId: String?,
    @JvmField val isReply: Boolean,
    @JvmField var commentPosition: Int,
    @JvmField val targetCommentId: String?,
    @JvmField val trackId: String?,
    @JvmField val parentId: String?,
    @JvmField val supportTags: Boolean,
    @JvmField val isSpecial: Boolean,
    @JvmField val goodsId: String,
    @JvmField val unfriendScore: Int,
    @JvmField val primaryIndex: Int,
    @JvmField val secondaryIndex: Int,
    @JvmField val commentContentType: String,
    @JvmField val isShowQuestionnaireCard: Boolean = false
)

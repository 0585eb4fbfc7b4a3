// Stand-in for the share channels' SDKs (WeChat, the system share sheet, in-app chat with friends):
// each share is recorded in shares and nothing is sent; recentContacts stands for the chat
// service's recent contacts, empty unless a run puts some in.
package sharesdk

import com.xingin.entities.im.ShareTargetBean

object ShareSdk {
    const val WECHAT = "wechat"
    const val MORE = "more"
    const val FRIENDS = "friends"

    /** One share: the channel, the note and, for a friend, the friend's user id. */
    data class Share(val channel: String, val noteId: String, val toUserId: String)

    @JvmField
    val shares: MutableList<Share> = mutableListOf()

    @JvmField
    val recentContacts: MutableList<ShareTargetBean> = mutableListOf()

    @JvmStatic
    fun share(channel: String, noteId: String, toUserId: String = "") {
        shares.add(Share(channel, noteId, toUserId))
    }
}

/** The chat module's entry (registered by Backend.install): a silent share is recorded as a share to that friend. */
object IMProxy : android.xingin.com.spi.im.IIMProxy {
    override fun shareDirectlyToUserSilently(activity: android.app.Activity, content: sharenote.NoteShareContent, target: ShareTargetBean, callback: Any?) =
        ShareSdk.share(ShareSdk.FRIENDS, content.noteId, target.userId)
}

/*
 * Drives the share-user widget on a note page. It keeps the latest note feed from NoteFeedAction
 * events. On attach it binds either the share-user info or the share jump, sends an impression for
 * a channel chosen by which of the two is present, and subscribes to throttled clicks. A click
 * opens the share list dialog when share-user info exists. Otherwise it routes by jump type to a
 * user page, or to a chat that carries the note as an attachment only the first time.
 * shareUserInfo and dataHelper must be set before they are read.
 */
package shareuser

import android.net.Uri
import android.os.Bundle
import asyncwidget.AsyncWidgetController
import attachment.NoteAttachment
import clicktrack.ActionType
import clicktrack.ClickTracking
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.followfeed.ShareJump
import com.xingin.entities.followfeed.ShareUserInfo
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.shareguide.panel.ShareViewListDialog
import linker.ShareUserLinker
import noteaction.NoteFeedAction
import rxext.RxExtensions
import sharetrack.ChannelTrack
import sharetrack.EventTrack
import sharetrack.NoteTrack
import sharetrack.PageTrack
import sharetrack.ShareUserTracker
import track.TrackDataHelper
import tracker.TrackerBuilder
import trackmodel.TrackModel

class ShareUserController : AsyncWidgetController<ShareUserPresenter, ShareUserController, ShareUserLinker>() {

    lateinit var shareUserInfo: Pair<ShareUserInfo?, ShareJump?>
    /**
     * Stays null until a NoteFeedAction arrives. Until then, the impression uses an empty note id
     * and clicks do nothing.
     */
    private var noteFeed: NoteFeed? = null
    lateinit var dataHelper: TrackDataHelper
    /**
     * Becomes true after the first chat route, so later chat opens from this controller omit the
     * note attachment.
     */
    private var chatRouted = false

    override fun onEvent(action: Any) {
        if (action is NoteFeedAction) {
            noteFeed = action.noteFeedHolder.noteFeed
        }
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // The default "open_list" applies when share-user info is present. With a jump instead,
        // the channel becomes "message" for type "chat" and "user_page" for any other type.
        var channel = "open_list"
        // Check which is not null
        if (shareUserInfo.first != null) {
            presenter.view.bindShareUserInfo(shareUserInfo.first ?: return)
        } else {
            // When both parts of the pair are null, this return ends onAttach with no impression
            // and no click handling.
            presenter.view.bindShareJump(shareUserInfo.second ?: return)
            channel = if (shareUserInfo.second?.type == "chat") "message" else "user_page"
        }

        // track
        // 曝光埋点
        val noteId = noteFeed?.id ?: ""
        // The impression is sent once per attach, using the channel chosen above.
        val trackBuilder = TrackerBuilder()
        trackBuilder.withChannel(ChannelTrack(channel))
        trackBuilder.withNote(NoteTrack(noteId))
        trackBuilder.withPage(PageTrack)
        trackBuilder.withEvent(EventTrack)
        trackBuilder.track()

        // Clicks are throttled before tracking, and each tracked click reports the current note id
        // (or an empty one) with the channel.
        val impression = ClickTracking.trackClicks(ClickTracking.throttleClicks(presenter.view), ActionType.CLICK, 27128) {
            ShareUserTracker.clickTracker(noteFeed?.id ?: "", channel)
        }
        val scope = com.uber.autodispose.j.a(this) as com.uber.autodispose.i
        RxExtensions.safeSubscribe(com.uber.autodispose.g(scope, impression)) {
            // 进入转发页（点击埋点由 trackClicks 上报）
            noteFeed?.let {
                // Checked on every click. Forwarding needs an activity from the context wrapper;
                // without one, nothing opens.
                if (shareUserInfo.first != null) {
                    // 转发
                    contextWrapper.activity?.let { activity ->
                        ShareViewListDialog.show(
                            activity, it.id, TrackModel.NoteSource.note_detail_r10, dataHelper.source
                        )
                    }
                } else {
                    shareUserInfo.second?.let { shareJump ->
                        // 发私信、用户页
                        val type = shareJump.type
                        // Jump types other than "profile" and "chat" do nothing on click.
                        when (type) {
                            "profile" -> {
                                Routers.build("exampleapp://other_user_page")
                                    .setCaller("com/xingin/matrix/notedetail/asyncwidgets/shareuser/ImageGalleryShareUserController\$onAttach\$2#invoke")
                                    .withString("uid", shareJump.userId)
                                    .withString("nickname", shareJump.name)
                                    .open(contextWrapper.context)
                            }
                            "chat" -> {
                                // The name is URI-encoded so spaces or & cannot break the query.
                                // For example, the name "A B" becomes nickname=A%20B.
                                var uri = "pm/chat/${shareJump.userId}?nickname=${Uri.encode(shareJump.name)}"
                                if (!chatRouted) {
                                    // The attachment is added only while chatRouted is false,
                                    // which holds only before the first chat open.
                                    uri += "&attachment=${NoteAttachment.build(noteFeed, true)}"
                                }
                                Routers.build(uri)
                                    .setCaller("com/xingin/matrix/notedetail/asyncwidgets/shareuser/ImageGalleryShareUserController\$onAttach\$2#invoke")
                                    .withInt("chat_type", 1)
                                    .open(contextWrapper.context)
                                chatRouted = true
                            }
                        }
                    }
                }
            }
        }
    }
}

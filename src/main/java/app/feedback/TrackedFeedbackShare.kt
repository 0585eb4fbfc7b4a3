/*
 * Sends tracking events for a share panel list and for a co-produce half-screen page, with every
 * event built from the one FeedbackBean. setupImpressionTracking binds an ImpressionTracker to the
 * RecyclerView. On each impression it reads the adapter item and sends an event chosen by its
 * FeedbackType. buildBaseTrack sets the page and the note and ads targets from the bean's origin
 * flags, and the share-item and user builders add index, user and point data on top of it. A
 * WECHAT impression sets wechatShareActive, which changes the positions that buildShareItemTrack
 * reports later.
 */
package app.feedback

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.account.AccountManager
import com.xingin.alioth.pages.secondary.skinDetect.history.dialog.TrackEventHelper
import impression.ImpressionTracker
import model.FeedbackBean
import model.FeedbackItem
import model.FeedbackPlaceholder
import model.FeedbackState
import model.FeedbackType
import track.TrackBuilder
import trackmodel.TrackerModel.NormalizedAction
import trackmodel.TrackerModel.PageInstance
import trackmodel.TrackerModel.RichTargetType
import util.KeyUtils
import viewutil.ViewVisibility

/**
 * 分享面板的曝光/点击埋点。
 */
class TrackedFeedbackShare(
    val feedbackBean: FeedbackBean
) {
    var impressionTracker: ImpressionTracker<Any>? = null
    var clickTracker: ImpressionTracker<Any>? = null
    /**
     * Only a WECHAT impression sets this, and nothing here resets it, so once true it stays true
     * for this object.
     */
    var wechatShareActive = false

    /** 设置曝光埋点 */
    fun setupImpressionTracking(view: RecyclerView?) {
        // Returns early when the view is null or its adapter is not a MultiTypeAdapter, and then
        // no tracker is created or bound.
        val adapter = view?.adapter as? MultiTypeAdapter ?: return
        impressionTracker = ImpressionTracker<Any>(view!!).apply {
            period = 200L
            visibleCheck { _, itemView -> ViewVisibility.checkVisible(itemView, "view", itemView, 0.5f, true) }
            // Keys come from the item at pos, e.g. a FRIENDS state with target id "u1" gets
            // KeyUtils.concat("FRIENDS", "u1").
            keyProvider = { pos, _ -> resolveItemType(adapter, pos) }
            onImpression { pos, _ ->
                val state = adapter.items.getOrNull(pos) as? FeedbackState ?: return@onImpression
                when (state.type) {
                    FeedbackType.WECHAT -> {
                        wechatShareActive = true
                        buildBaseTrack().apply {
                            withEvent(WechatFriendsEvent(this@TrackedFeedbackShare))
                        }.track()
                    }
                    FeedbackType.MORE -> {
                        buildBaseTrack().apply {
                            withEvent(MoreTabImpressionTrack(this@TrackedFeedbackShare))
                        }.track()
                    }
                    FeedbackType.FRIENDS -> {
                        buildBaseTrack().apply {
                            withIndex(IndexWithShareOnline(this@TrackedFeedbackShare, pos, state))
                            withUserTarget(UserTargetWithShareId(state))
                            withEvent(UserImpressionEventAction(this@TrackedFeedbackShare))
                            withNoteTarget(ShareSourceTarget(state))
                        }.track()
                    }
                    // Starts from a fresh TrackBuilder instead of buildBaseTrack, and sends
                    // nothing at all for redtube-origin beans.
                    FeedbackType.CREATE_GROUP_SHARE -> {
                        if (!feedbackBean.isFromRedtube) {
                            TrackBuilder().apply {
                                withNoteTarget(NoteTargetWithNoteId(this@TrackedFeedbackShare))
                                withPage(PageWithFeedType(this@TrackedFeedbackShare))
                                withEvent(ImpressionEventWithFlag(this@TrackedFeedbackShare))
                            }.track()
                        }
                    }
                    else -> {}
                }
            }
        }
        impressionTracker?.bind()
    }

    fun buildBaseTrack(): TrackBuilder {
        val trackId = feedbackBean.trackId
        return TrackBuilder().apply {
            // Redtube is checked first, so a redtube bean whose currentPage is "video_feed" still
            // gets video_home_feed.
            withPage { setPageInstance(if (feedbackBean.isFromRedtube) PageInstance.video_home_feed else if (isVideoFeed()) PageInstance.video_feed else PageInstance.note_detail_r10) }
            // Redtube beans get no note type or channel tab. TextUtils.isEmpty treats null as
            // empty, so a null or empty trackId falls back to noteId.
            withNoteTarget { setNoteId(feedbackBean.noteId); if (!feedbackBean.isFromRedtube) { setNoteType(FeedbackTracker.parseNoteType(feedbackBean.source)); setChannelTabName(if (feedbackBean.isFromFriendFeed) "people_feed" else feedbackBean.source) }; setTrackId(if (TextUtils.isEmpty(trackId)) feedbackBean.noteId else trackId) }
            // The ads track id is set only when adsTrackId is non-empty.
            withAdsTarget { if (feedbackBean.adsTrackId.isNotEmpty()) setTrackId(feedbackBean.adsTrackId) }
        }
    }

    fun buildFallbackTrack(): TrackBuilder {
        // Redtube-origin beans get an empty builder with no page, target or event.
        if (feedbackBean.isFromRedtube) return TrackBuilder()
        return TrackBuilder().apply {
            withNoteTarget { setNoteId(feedbackBean.noteId) }; withPage { setPageInstance(if (isVideoFeed()) PageInstance.video_feed else PageInstance.note_detail_r10) }; withEvent { setAction(NormalizedAction.click); TrackEventHelper.applyPoint(this, if (isVideoFeed()) 32831 else 32833, 1, 13847) }
        }
    }

    fun isVideoFeed() = feedbackBean.currentPage == "video_feed"

    /** 按来源选择点位：红管 / 视频 Feed / 其余页面 */
    fun selectByOrigin(base: Int, video: Int, redtube: Int): Int {
        // Redtube wins over video feed, e.g. selectByOrigin(21361, 21348, 22232) returns 22232 for
        // a redtube bean even on "video_feed".
        return when { feedbackBean.isFromRedtube -> redtube; isVideoFeed() -> video; else -> base }
    }

    fun resolveItemType(adapter: MultiTypeAdapter?, pos: Int): Any {
        return when {
            // A null adapter or an out-of-range pos maps to the shared key "invalid_item".
            adapter == null || pos < 0 || pos >= adapter.items.size -> "invalid_item"
            adapter.items.getOrNull(pos) is FeedbackItem -> (adapter.items[pos] as FeedbackItem).type
            adapter.items.getOrNull(pos) is FeedbackState -> {
                val state = adapter.items[pos] as FeedbackState
                // A state with no share target uses an empty id, so all such states of one type
                // share a key.
                KeyUtils.concat(state.type.name, state.shareTargetBean?.id ?: "")
            }
            // Placeholders are keyed by class name, so all placeholders of one class get the same
            // key.
            adapter.items.getOrNull(pos) is FeedbackPlaceholder -> adapter.items[pos]::class.java.name
            else -> "invalid_item"
        }
    }

    fun buildShareItemTrack(state: FeedbackState, pos: Int): TrackBuilder {
        return buildBaseTrack().apply {
            // The position is pos + 1 until a WECHAT impression has been seen, e.g. pos 2 is
            // reported as 3 before that and as 2 after. The label is "1" only when isOnline is
            // true, and a null target gives "0".
            withIndex { setObjectPosition(if (wechatShareActive) pos else pos + 1); setObjectLabel(if (state.shareTargetBean?.isOnline == true) "1" else "0") }
            withUserTarget { setUserId(state.shareTargetBean?.id ?: "") }
            // Redtube beans get no point id, so selectByOrigin's third argument never takes effect
            // here.
            withEvent { setTargetType(RichTargetType.note); setAction(NormalizedAction.share_to_im_user); if (!feedbackBean.isFromRedtube) setPointId(selectByOrigin(21361, 21348, 22232)) }
            // A missing share target gives empty strings for the source and target id.
            withNoteTarget { setShareSource(state.shareTargetBean?.source ?: ""); setShareTargetId(state.shareTargetBean?.id ?: "") }
        }
    }

    fun buildUserTrack(userId: String, isImpression: Boolean): TrackBuilder {
        return buildBaseTrack().apply {
            // isImpression picks both the action and the point triple, e.g. a click in the video
            // feed gives 21353.
            withEvent { setAction(if (isImpression) NormalizedAction.impression else NormalizedAction.click); setPointId(if (isImpression) selectByOrigin(21354, 21352, 26495) else selectByOrigin(21355, 21353, 26496)) }
            withUserTarget { setUserId(userId) }
        }
    }

    /** 埋点：合拍选择半屏页面展示 */
    fun trackCoProduceView() {
        TrackBuilder().apply {
            withIndex { setObjectLabel(if (feedbackBean.enabledCoProduce) "1" else "0") }
            withNnsTarget { setType("together_post_halfspace") }
            // The note type is parsed from noteFeedTypeStr, not from source as in buildBaseTrack.
            withNoteTarget { setNoteId(feedbackBean.noteId); setNoteType(FeedbackTracker.parseNoteType(feedbackBean.noteFeedTypeStr)) }
            // The user type is "profile" when AccountManager.isCurrentUser matches the bean's user
            // id, and "user" otherwise.
            withUserTarget { setUserType(if (AccountManager.isCurrentUser(feedbackBean.user?.id)) "profile" else "user") }
            withPage { setPageInstance(PageInstance.note_detail_r10) }
            withEvent { cn.jiguang.ah.f.d(this, NormalizedAction.impression, 38143, 2, 18032) }
        }.track()
    }

    fun release() {
        // The safe calls skip trackers that are null, so release can run before
        // setupImpressionTracking.
        impressionTracker?.unbind()
        clickTracker?.unbind()
        impressionTracker = null
    }
}

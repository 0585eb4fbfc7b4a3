/*
 * Drives the unfollow-author dialog. onAttach turns clicks on the follow and unfollow views into
 * tracked clicks (ids 7434 and 7435) and runs a per-button consumer. Each click is then mapped and
 * pushed into onFeedBackItemClickSubject. buildTrackEvent fills a TrackBuilder from
 * commonFeedBackBean, and buildFeedbackRequest turns a bean into a FeedbackApi.sendFeedback call.
 * The two flags are read by UnFollowSuccessAction to decide whether to close the dialog.
 */
package app.unfollow.injection

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.feedback.AdsTargetSetAction
import app.feedback.HideTypeWithTarget
import app.feedback.IndexWithNameAndType
import app.feedback.LiveTargetWithIdentity
import app.feedback.NoteTargetConditional
import app.feedback.PageWithSection
import app.feedback.UserTargetDefaultAction
import app.feedback.UserUnfollowEventAction2
import callbacks.FollowClickConsumer
import clicktrack.TrackAction
import clicktrack.clickObservable
import clicktrack.trackClick
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorDialog
import feedbackapi.FeedbackApi
import feedbackbean.CommonFeedBackBean
import feedbackbean.ContentCategory
import feedbackbean.FeedbackBusinessType
import framework.BaseController
import io.reactivex.Observable
import linker.UnFollowAuthorLinker
import listeners.UnFollowClickConsumer
import mappers.FollowClickFunction
import result.CommonResult
import track.TrackBuilder
import trackmodel.TrackModel
import transforms.UnFollowClickFunction

class UnFollowAuthorPresenter : BaseController<UnFollowAuthorPresenter2, UnFollowAuthorPresenter, UnFollowAuthorLinker>() {

    /**
     * These lateinit fields must be set before onAttach or either builder method runs; reading one
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity
    lateinit var commonFeedBackBean: CommonFeedBackBean
    lateinit var onFeedBackItemClickSubject: fq4.d<CommonFeedBackBean>
    lateinit var dialog: UnFollowAuthorDialog
    /**
     * Set to true by UnFollowSuccessAction. It is one of three conditions, with unfollowTracked
     * and the dialog showing, for dismissing the dialog there.
     */
    var unfollowSucceeded = false
    /**
     * The second flag UnFollowSuccessAction requires before it dismisses the dialog.
     */
    var unfollowTracked = false

    /**
     * Returns a filled TrackBuilder without calling track on it. The flag is true for follow
     * clicks and false for unfollow clicks, as passed from onAttach.
     */
    fun buildTrackEvent(unfollow: Boolean): TrackBuilder {
        // The tracked index is one-based, e.g. bean position 0 is reported as 1.
        val position = commonFeedBackBean.position + 1
        val adsId = commonFeedBackBean.adsId
        val trackId = commonFeedBackBean.trackId
        val adsTrackId = commonFeedBackBean.adsTrackId
        val reason = commonFeedBackBean.reason
        val channelId = commonFeedBackBean.channelId
        val channelName = commonFeedBackBean.channelName
        val noteId = commonFeedBackBean.noteId
        val videoNote = commonFeedBackBean.isVideoNote
        val account = commonFeedBackBean.userId
        /*获取liveroom id的逻辑*/
        val feedback: CommonFeedBackBean = commonFeedBackBean
        // A room id of 0 is sent as an empty string, and any other id, e.g. 12345, as "12345".
        val liveroomId = (if (feedback.roomId == 0L) "" else feedback.roomId.toString())
        val page = commonFeedBackBean.page
        val k1 = TrackBuilder()
        k1.withAdsTarget(AdsTargetSetAction(adsTrackId))
        k1.withHideTarget(HideTypeWithTarget(reason, adsId, noteId, account))
        k1.withIndex(IndexWithNameAndType(position, channelId, channelName))
        k1.withLiveTarget(LiveTargetWithIdentity(liveroomId, account, trackId, page))
        k1.withNoteTarget(NoteTargetConditional(noteId, trackId, videoNote, account))
        k1.withUserTarget(UserTargetDefaultAction())
        k1.withPage(PageWithSection(page))
        k1.withEvent(UserUnfollowEventAction2(unfollow))
        return k1
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Follow clicks are tracked with id 7434 and the buildTrackEvent(true) payload.
        // FollowClickConsumer then runs, and the click is mapped and forwarded into
        // onFeedBackItemClickSubject.
        presenter.view.followView.clickObservable().trackClick(TrackAction.CLICK, 7434) {
            buildTrackEvent(true)
        }.doOnNext(FollowClickConsumer(this, 11)).map(FollowClickFunction(this, 4)).subscribe(onFeedBackItemClickSubject)

        // Unfollow clicks follow the same chain with id 7435, buildTrackEvent(false), and their
        // own consumer and mapper.
        presenter.view.unFollowView.clickObservable().trackClick(TrackAction.CLICK, 7435) {
            buildTrackEvent(false)
        }.doOnNext(UnFollowClickConsumer(this, 18)).map(UnFollowClickFunction(this, 10)).subscribe(onFeedBackItemClickSubject)
    }

    /**
     * Derives the sendFeedback arguments. feedbackType and bizId come from the business type, and
     * bizType comes from the page. The author's userId is the target, with the USER content
     * category.
     */
    fun buildFeedbackRequest(unFollowAuthorBeanEx: CommonFeedBackBean): Observable<CommonResult> {
        // Any business type outside the listed groups throws NoWhenBranchMatchedException, so a
        // new FeedbackBusinessType must be added both here and in the bizId mapping below.
        val feedbackType = when (unFollowAuthorBeanEx.feedbackBusinessType) {
            FeedbackBusinessType.SEARCH_FUNCTION_CARD -> "function_card"
            FeedbackBusinessType.SEARCH_NOTE, FeedbackBusinessType.COMMON_NOTE -> "note"
            FeedbackBusinessType.SEARCH_ADS, FeedbackBusinessType.ADS,
            FeedbackBusinessType.WOW_CARD -> "ads"
            FeedbackBusinessType.SEARCH_LIVE, FeedbackBusinessType.LIVE,
            FeedbackBusinessType.SHOP_LIVE -> "live"
            FeedbackBusinessType.SEARCH_GOODS, FeedbackBusinessType.SEARCH_GOODS_CARD,
            FeedbackBusinessType.GOODS_CARD -> "commodity"
            else -> throw NoWhenBranchMatchedException()
        }

        // Pages not listed give an empty bizType rather than throwing.
        val bizType = when (unFollowAuthorBeanEx.page) {
            TrackModel.PageInstance.explore_feed -> "homefeed"
            TrackModel.PageInstance.nearby_feed -> "localfeed"
            TrackModel.PageInstance.search_result_notes -> "search"
            TrackModel.PageInstance.note_detail_r10 -> "noteDetail"
            TrackModel.PageInstance.search_result_goods -> "searchGoods"
            TrackModel.PageInstance.live_square_page -> "live_square_2"
            TrackModel.PageInstance.live_view_page -> "live_view_page"
            TrackModel.PageInstance.liveroom_card_feed_page -> "liveroom_card_feed_page"
            else -> ""
        }
        // Picks the id that matches the feedbackType chosen above. Room ids are Long and are
        // converted with toString, e.g. 12345 becomes "12345".
        val bizId = when (unFollowAuthorBeanEx.feedbackBusinessType) {
            FeedbackBusinessType.SEARCH_FUNCTION_CARD -> unFollowAuthorBeanEx.cardId
            FeedbackBusinessType.SEARCH_NOTE, FeedbackBusinessType.COMMON_NOTE -> unFollowAuthorBeanEx.noteId
            FeedbackBusinessType.SEARCH_ADS, FeedbackBusinessType.ADS,
            FeedbackBusinessType.WOW_CARD -> unFollowAuthorBeanEx.adsId
            FeedbackBusinessType.SEARCH_LIVE, FeedbackBusinessType.LIVE,
            FeedbackBusinessType.SHOP_LIVE -> unFollowAuthorBeanEx.roomId.toString()
            FeedbackBusinessType.SEARCH_GOODS, FeedbackBusinessType.GOODS_CARD -> unFollowAuthorBeanEx.goodsId
            // Goods cards share the "commodity" type but report recommendGoodsId instead of
            // goodsId.
            FeedbackBusinessType.SEARCH_GOODS_CARD -> unFollowAuthorBeanEx.recommendGoodsId
            else -> throw NoWhenBranchMatchedException()
        }

        return FeedbackApi.sendFeedback(unFollowAuthorBeanEx.userId, ContentCategory.USER.value, feedbackType, bizId, unFollowAuthorBeanEx.trackId, bizType)
    }
}

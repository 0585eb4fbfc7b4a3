/*
 * Runs the video feedback dialog. onAttach registers the two item binders, sends their close,
 * select and reason-changed events to action objects, sets up the list and loads the first items
 * from repository. A submit click reads selectedReason, packs player stats and device info into a
 * JSON report and sends it. The dialog is dismissed when the send ends, whether it succeeds or
 * fails.
 */
package detail.feedback

import android.app.Dialog
import android.os.Build
import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.GsonBuilder
import com.uber.autodispose.AutoDispose
import com.xingin.entities.notedetail.VideoFeedbackReasonBean
import com.xingin.entities.notedetail.VideoFeedbackRequestBody
import com.xingin.matrix.detail.player.caton.item.VideoFeedbackListItemBinder
import com.xingin.matrix.detail.player.caton.item.VideoFeedbackTitleItemBinder
import com.xingin.redview.explorefeed.ExploreStaggeredGridLayoutManager
import com.xingin.redview.recyclerview.divider.RVLinearDivider
import com.xingin.utils.XYUtilsCenter
import com.xingin.utils.core.AppUtils
import com.xingin.utils.core.ScreenUtils
import com.xingin.xhstheme.R

import feedbackmodel.FeedbackReasonItem
import framework.BaseController
import network.NetworkTypeUtils
import router.VideoFeedbackPageRouter
import rxext.clicks
import rxext.subscribeWithProvider
import rxext.wrap
import store.DetailStore
import theme.ColorResolver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

class VideoFeedbackController : BaseController<VideoFeedbackPresenter, VideoFeedbackController, VideoFeedbackPageRouter>() {

    @Inject
    lateinit var adapter: MultiTypeAdapter

    @Inject
    lateinit var repository: VideoFeedbackDiffer

    @Inject
    lateinit var dialog: Dialog

    @Inject
    lateinit var submitSubject: DetailStore<Unit>

    @Inject
    lateinit var videoFeedbackTitleItemBinder: VideoFeedbackTitleItemBinder

    @Inject
    lateinit var videoFeedbackListItemBinder: VideoFeedbackListItemBinder

    /**
     * This is null until a reason is chosen, yet the submit stream reads it with !!, so a submit
     * click must come after a selection. ReasonTextChangedAction writes the typed text into it.
     */
    var selectedReason: FeedbackReasonItem? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        adapter.also { adapter ->
            adapter.register(String::class.java, videoFeedbackTitleItemBinder)
            adapter.register(FeedbackReasonItem::class.java, videoFeedbackListItemBinder)
        }

        videoFeedbackTitleItemBinder.closeClickSubject.subscribeWithProvider(this, DismissFeedbackAction(this))
        videoFeedbackListItemBinder.itemClickSubject.subscribeWithProvider(this, FeedbackItemSelectAction(this))
        videoFeedbackListItemBinder.reasonChangedSubject.subscribeWithProvider(this, ReasonTextChangedAction(this))
        val view = presenter.getView()
        view.recyclerView.also {
            it.adapter = adapter
            it.isNestedScrollingEnabled = false
            it.layoutManager = ExploreStaggeredGridLayoutManager(1, it)
            it.addItemDecoration(RVLinearDivider(RVLinearDivider.Builder().apply {
                showFirstDivider = false
                showLastDivider = false
                color(0)
                // Dividers appear only between rows, 1 thick with no margin.
                // FeedbackDividerDecoration draws the gray line, so the builder's own color stays
                // 0.
                drawProvider = FeedbackDividerDecoration(it, ColorResolver.getColor(R.color.xhsTheme_colorGrayLevel5))
                margin(0)
                size(1)
            }))
        }

        // Builds the report from the player stats and device info, then sends it
        view.submitView
                .clicks().map { selectedReason!! }.wrap()
                .subscribeWithProvider(this) { data ->
                    val repo = repository
                    val type = data.type
                    val reason = data.reason
                    val bean = VideoFeedbackReasonBean()
                    val stats = repo.requestData.playerStats
                    // Without player stats, the network and stall fields keep the bean's defaults,
                    // and only the device info and user report are filled.
                    if (stats != null) {
                        bean.remoteIp = stats.remoteIp
                        bean.httpError = stats.httpError
                        bean.tcpError = stats.tcpError
                        bean.playUrl = stats.playUrl
                        bean.stallCount = stats.stallInfo.stallCount
                        bean.stallDuration = stats.stallInfo.stallDuration
                        // The zone is set to UTC so that the literal Z suffix holds.
                        bean.currentTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA)
                                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
                        // The numerator is converted to Float so the division is fractional: 500
                        // stalled over 10000 played gives 0.05. A playDuration of 0 gives
                        // Infinity, or NaN when stallDuration is also 0.
                        bean.stallPercent = stats.stallInfo.stallDuration.toFloat() / stats.playDuration
                        bean.vdecoder = stats.videoDecoder.toString()
                        bean.fps = "${stats.renderFps}:${stats.decodeFps}"
                    }
                    val deviceInfo = bean.deviceInfo
                    val property = System.getProperty("http.agent")
                    val width = ScreenUtils.getScreenWidth(XYUtilsCenter.getApp())
                    val height = ScreenUtils.getScreenHeight(XYUtilsCenter.getApp())
                    val versionName = AppUtils.getAppVersionName(repo.context)
                    val versionCode = AppUtils.getAppVersionCode(repo.context)
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    val netType = NetworkTypeUtils.getNetType(repo.context)
                    // The system http.agent is followed by screen size, app version and build,
                    // maker and model, and network type; a 1080 by 2340 screen gives
                    // Resolution/1080*2340.
                    deviceInfo.userAgent = "$property Resolution/$width*$height Version/$versionName Build/$versionCode" +
                            " Device/($manufacturer;$model) NetType/$netType"
                    bean.userReport = reason
                    val body = VideoFeedbackRequestBody()
                    body.type = type
                    body.noteId = repo.requestData.noteId
                    // By default Gson rejects NaN and Infinity. Allowing them lets a stallPercent
                    // from a zero playDuration still serialize into the reason string.
                    body.reason = GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(bean)
                    repo.service.sendVideoFeedback(body)
                            .`as`(AutoDispose.autoDisposable(this))
                            .subscribe({ dialog.dismiss() }, { dialog.dismiss() })
                }

        repository.buildItems(null).subscribeWithProvider(this) {
            applyDiffResult(it, adapter)
        }
    }

    /**
     * Items are replaced before dispatching because the notify calls re-bind rows from
     * adapter.items, which must already hold the list the diff was computed against.
     */
    internal fun applyDiffResult(diffResult: Pair<List<Any>, DiffUtil.DiffResult>, adapter: MultiTypeAdapter) {
        adapter.items = diffResult.first
        diffResult.second.dispatchUpdatesTo(adapter)
    }
}

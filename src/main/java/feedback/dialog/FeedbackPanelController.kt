/*
 * Builds the content of a bottom-sheet feedback panel for a note and wires its clicks to handlers.
 * On attach, the controller reads the injected FeedbackBean and takes one of two paths. The
 * withdraw path shows a single item. The normal path inflates one row per feedback entry with
 * dividers and sets up the report row, the functional row, a horizontal share list and, in one
 * video-feed case, a playback speed control. Row clicks go into the presenter's actionSubject,
 * which is subscribed along with the report, image search, download, cancel and share-item streams
 * under this controller's lifecycle scope. Dialog dismissal is observed, and share impression
 * tracking starts on attach and is released on detach.
 */
package feedback.dialog

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.xingin.com.spi.matrix.IReportProxy
import android.xingin.com.spi.matrix.IVideoSpeedSetting
import android.xingin.com.spi.player.ijk.IRedIjkPlayerFactoryProxy
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.jakewharton.rxbinding3.view.clicks
import com.xingin.account.AccountManager
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.entities.BaseUserBean
import com.xingin.matrix.explorefeed.feedback.noteDetail.v2.dialog.NoteDetailFeedbackV2View
import com.xingin.matrix.feedback.R
import com.xingin.redview.widgets.recyclerview.LinearSpaceItemDecoration
import com.xingin.spi.service.ServiceLoader
import com.xingin.spi.service.service
import extensions.bindLifecycle
import extensions.showIf
import extensions.subscribeWithScope
import extensions.throttleClicks
import feedback.model.FeedbackBean
import feedback.model.FeedbackTargetType
import feedback.model.ImageInfoLinkPair
import feedback.model.getDislikePointId
import feedback.model.getDislikeWithdrawPointId
import feedback.model.getPanelSource
import feedback.model.getReportPointId
import feedback.repository.FeedbackRepository
import app.feedback.TrackedFeedbackShare
import feedback.type.FeedbackType
import feedbackhelper.ContextHelper
import framework.BaseController
import javax.inject.Inject
import panel.PanelConfig
import panel.StyleConfig
import share.ShareItem
import theme.ThemeResources
import tracker.ClickTracker
import tracker.TrackType
import tracker.ViewTracker
import tracker.trackedClicks
import tracker.withTrack
import viewutils.ViewTransformUtils

/**
 * Most collaborators are injected, so they must all be set before onAttach runs; otherwise
 * touching any lateinit property throws UninitializedPropertyAccessException.
 */
class FeedbackPanelController : BaseController<FeedbackPresenter, FeedbackPanelController, FeedbackLinker>() {

  @Inject
  lateinit var activity: FragmentActivity
  @Inject
  internal lateinit var feedbackBean: FeedbackBean
  @Inject
  internal lateinit var feedbackActions: fq4.d<Any>
  @Inject
  internal lateinit var dialog: XhsBottomSheetDialog
  @Inject
  lateinit var feedbackRepository: FeedbackRepository
  @Inject
  lateinit var backPressHandler: PanelConfig
  @Inject
  lateinit var lifecycleBinder: StyleConfig

  @JvmField var userBean: BaseUserBean? = null
  private var needWaitingGetCurrentUser: Boolean = false

  @Inject
  lateinit var shareAdapter: MultiTypeAdapter
  @Inject
  internal lateinit var shareItemClickSubject: fq4.d<Pair<ImageInfoLinkPair, Int>>
  @Inject
  lateinit var shareItemSelectedList: List<ShareItem>
  @Inject
  lateinit var panelTrackHelper: TrackedFeedbackShare

  @JvmField var isShareRvReady: Boolean = false
  lateinit var presenterHelper: ContextHelper
  /** While false, each dismissal tells the host the note is in view again. */
  var isTrackingEnabled: Boolean = false

  /**
   * Created lazily without synchronization, so it is only built if the video-feed speed-setting
   * branch in onAttach reads it. Once created, it is bound to this controller's lifecycle with a
   * PlaybackSpeedHandler, which receives the values the speed control emits.
   */
  private val speedSettingCallbackSubject by lazy(LazyThreadSafetyMode.NONE) {
    fq4.b<Float>().apply {
      bindLifecycle(this, this@FeedbackPanelController, PlaybackSpeedHandler(this@FeedbackPanelController))
    }
  }

  /**
   * Maps a feedback type to the string value of its target type. DISLIKE and DISLIKE_ADS both map
   * to CONTENT. Any type not listed, such as REPORT, falls through to an empty string.
   */
  fun getTargetTypeValue(type: FeedbackType): String {
    return when (type) {
      FeedbackType.DISLIKE -> FeedbackTargetType.CONTENT.value
      FeedbackType.DISLIKE_AUTHOR -> FeedbackTargetType.USER.value
      FeedbackType.DISLIKE_CATEGORY -> FeedbackTargetType.CATEGORY.value
      FeedbackType.DISLIKE_TOPIC -> FeedbackTargetType.TOPIC.value
      FeedbackType.DISLIKE_ADS -> FeedbackTargetType.CONTENT.value
      FeedbackType.DISLIKE_BRAND -> FeedbackTargetType.BRAND.value
      FeedbackType.DISLIKE_LOW_QUALITY -> FeedbackTargetType.BAD.value
      FeedbackType.DISLIKE_AD_FRAUD -> FeedbackTargetType.FAKE.value
      FeedbackType.DISLIKE_AD_SUSPECT -> FeedbackTargetType.ADVERTISING.value
      else -> ""
    }
  }

  // <editor-fold desc="Initialization">
  override fun onAttach(savedInstanceState : Bundle?){
    super.onAttach(savedInstanceState)
    // The withdraw path replaces the whole list with one undo row and skips the report,
    // functional, share and speed-setting setup in the else branch.
    if (feedbackBean.isWithdraw) {
      // 撤回反馈：只展示一个撤回项
      val item = feedbackBean.feedbackList[0]
      presenter.feedbackViews.clear()
      val itemLayout = LinearLayout(presenter.view.context)
      LayoutInflater.from(presenter.view.context)
          .inflate(R.layout.matrix_note_detail_feedback_item_with_speed_setting_layout, itemLayout, true)
      val withdrawIcon = ThemeResources.getDrawable(R.drawable.matrix_icon_feedback_withdraw)
      itemLayout.findViewById<ImageView>(R.id.feedbackIV).setImageDrawable(withdrawIcon)
      itemLayout.findViewById<TextView>(R.id.feedbackTitleTV).text = item.title
      itemLayout.clicks().map { item }.subscribe(presenter.actionSubject)
      val dislikeWithdrawPointId = getDislikeWithdrawPointId(feedbackBean)
      ViewTracker.bindTrack(itemLayout, TrackType.CLICK, dislikeWithdrawPointId, dislikeWithdrawPointId.toString())
      presenter.feedbackViews.add(itemLayout)
      presenter.feedbackViews.forEachIndexed { _, itemView ->
        val container = presenter.view.findViewById<LinearLayout>(R.id.feedbackLinearLayout)
        // Each view is inserted at childCount - 1, just before the container's last child, so that
        // child stays at the bottom. For example, with one existing child the first row goes to
        // index 0; the next call uses index 1, which keeps rows in list order above that last
        // child.
        container.addView(itemView, container.childCount - 1, LinearLayout.LayoutParams(-1, -2))
      }
      ViewTransformUtils.setCornerRadius(presenter.view.findViewById<View>(R.id.topView),
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics))
      ViewTransformUtils.setCornerRadius(presenter.view.findViewById<LinearLayout>(R.id.feedbackLinearLayout),
          presenter.cornerRadius)
    } else {
      val panelSource = getPanelSource(feedbackBean)
      val user = feedbackBean.user
      // 自己的笔记在笔记详情页或视频流中长按
      val isLongPressOwnNote = AccountManager.isMe(user?.id) &&
          (feedbackBean.currentPage == "note_detail" || feedbackBean.currentPage == "video_feed") &&
          feedbackBean.tabName == "\u957f\u6309"
      // 没有反馈项与功能项时固定面板高度
      presenter.view.findViewById<NoteDetailFeedbackV2View>(R.id.mainContainer).layoutParams.height =
          if (presenter.feedbackViews.isEmpty() && isLongPressOwnNote && !feedbackBean.isImageSearchable &&
              !presenter.hasExtraFunction(feedbackBean) && feedbackBean.currentPage == "note_detail") {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics).toInt()
          } else {
            -2
          }
      ViewTransformUtils.setCornerRadius(presenter.view.findViewById<View>(R.id.topView),
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics))
      val feedbackLinearLayout = presenter.view.findViewById<LinearLayout>(R.id.feedbackLinearLayout)
      presenter.feedbackViews.clear()
      if (!isLongPressOwnNote) {
        for (item in feedbackBean.feedbackList) {
          val itemLayout = LinearLayout(presenter.view.context)
          LayoutInflater.from(presenter.view.context)
              .inflate(R.layout.matrix_note_detail_feedback_item_with_speed_setting_layout, itemLayout, true)
          itemLayout.findViewById<ImageView>(R.id.feedbackIV).setImageDrawable(presenter.getFeedbackIcon(item.type))
          // Converts 18dp to pixels with the system display metrics, then truncates toInt. At
          // density 3.0 this gives 54px for both width and height.
          val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f,
              Resources.getSystem().displayMetrics).toInt()
          itemLayout.findViewById<ImageView>(R.id.feedbackIV).layoutParams.width = iconSize
          itemLayout.findViewById<ImageView>(R.id.feedbackIV).layoutParams.height = iconSize
          itemLayout.findViewById<TextView>(R.id.feedbackTitleTV).text = item.title
          itemLayout.findViewById<TextView>(R.id.feedbackSubTitleTV)
              .showIf(!item.subTitle.isBlank(), SubTitleBinder(item))
          // Emits the FeedbackBean entry itself, not the view, so ItemsClickAction, bound further
          // down, receives the tapped entry.
          itemLayout.clicks().map { item }.subscribe(presenter.actionSubject)
          val type = item.type
          val dislikePointId = getDislikePointId(panelSource)
          val dislikePointKey = dislikePointId.toString()
          val trackDataProvider = FeedbackTypeTrackDataProvider(type)
          // Binding is done while holding the ViewTracker monitor, so it cannot interleave with
          // other code that synchronizes on the same object.
          synchronized(ViewTracker) {
            ViewTracker.bindTrackWithData(itemLayout, TrackType.CLICK, dislikePointId, dislikePointKey, 0L,
                trackDataProvider)
          }
          presenter.feedbackViews.add(itemLayout)
        }
        // 每个反馈项后面加一条分割线
        presenter.feedbackViews.forEachIndexed { _, itemView ->
          val container = presenter.view.findViewById<LinearLayout>(R.id.feedbackLinearLayout)
          // A divider follows every row, including the last. Each pair is inserted before the
          // container's final child, so the order becomes row, divider, row, divider and so on.
          container.addView(itemView, container.childCount - 1, LinearLayout.LayoutParams(-1, -2))
          val divider = LayoutInflater.from(presenter.view.context)
              .inflate(R.layout.matrix_panel_divider, container, false)
          val dividerParams = LinearLayout.LayoutParams(-1, -2)
          // The 54dp start margin makes dividers begin to the right of the row's edge instead of
          // running the full width.
          dividerParams.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f,
              Resources.getSystem().displayMetrics).toInt()
          container.addView(divider, container.childCount - 1, dividerParams)
        }
      }
      ViewTransformUtils.setCornerRadius(feedbackLinearLayout, presenter.cornerRadius)
      // The lambda configures the report row only when it is shown. It sets the report icon, a
      // right arrow sized spacingLarge square, and 16dp horizontal padding.
      presenter.view.findViewById<TextView>(R.id.feedbackReport).showIf(!isLongPressOwnNote) {
        val arrow = ThemeResources.getTintedDrawable(R.drawable.arrow_right_right_m,
            com.xingin.xhstheme.R.color.xhsTheme_colorGrayLevel3)
        val arrowSize = presenter.spacingLarge
        arrow.setBounds(0, 0, arrowSize, arrowSize)
        setCompoundDrawables(presenter.getActionIcon(FeedbackType.REPORT), null, arrow, null)
        setPadding(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
            0)
        // Click tracking for the report row is attached only when the IReportProxy service
        // resolves; if it is null, the row still shows but has no interval tracking.
        val reportProxy = service(IReportProxy::class)
        if (reportProxy != null) {
          val reportPointId = getReportPointId(panelSource)
          val isVideoFeed = feedbackBean.currentPage == "video_feed"
          // When the tab name equals one specific literal, a different literal is reported in its
          // place. Every other tab name is passed through unchanged.
          val tabName = if (feedbackBean.tabName == "\u5206\u4eab") "\u5206\u4eab_\u4e0d\u559c\u6b22" else feedbackBean.tabName
          // The 200ms interval is passed to ClickTracker alongside the report point id from the
          // panel source.
          ClickTracker.trackClickWithInterval(this, TrackType.CLICK, reportPointId, 200L,
              ReportTrackDataProvider(reportProxy, feedbackBean, isVideoFeed, tabName))
        }
      }
      ViewTransformUtils.setPaddingBottom(feedbackLinearLayout,
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt())
      // The functional row shows if any one of image search, download or an extra function
      // applies. FunctionalEntryBinder receives the presenter and the bean.
      presenter.view.findViewById<LinearLayout>(R.id.functionalLinearLayout).showIf(
          feedbackBean.isImageSearchable || feedbackBean.isDownload || presenter.hasExtraFunction(feedbackBean),
          FunctionalEntryBinder(presenter, feedbackBean))

      // 分享列表
      presenter.view.findViewById<RecyclerView>(R.id.shareRv).showIf(false, null)
      // The share list is hidden first and then fully configured, so it has its adapter, layout
      // and spacing ready if something later makes it visible.
      val shareRv = presenter.view.findViewById<RecyclerView>(R.id.shareRv)
      shareRv.adapter = shareAdapter
      // Orientation 0 is horizontal and the layout is not reversed. Items are spaced by
      // spacingSmall between them and spacingLarge at the ends.
      shareRv.layoutManager = LinearLayoutManager(presenter.view.context, 0, false)
      shareRv.addItemDecoration(LinearSpaceItemDecoration(presenter.spacingSmall, presenter.spacingLarge,
          presenter.spacingLarge))

      // 视频流长按时展示倍速设置
      if (feedbackBean.currentPage == "video_feed" && feedbackBean.tabName == "\u957f\u6309") {
        // Each lookup below is null-checked in turn: the player factory service, the linker, the
        // IVideoSpeedSetting service and the returned child linker. Any missing one silently
        // leaves the speed control out.
        if (ServiceLoader.with(IRedIjkPlayerFactoryProxy::class.java)?.getService() != null) {
          val feedbackLinker = linker
          if (feedbackLinker != null) {
            val videoSpeed = feedbackBean.videoSpeed
            val callbackSubject = speedSettingCallbackSubject
            val panelDialog = dialog
            val speedSetting = service(IVideoSpeedSetting::class)
            if (speedSetting != null) {
              val speedSettingContainer = feedbackLinker.view.findViewById<FrameLayout>(R.id.speedSettingContainer)
              val speedSettingLinker = speedSetting.getSpeedSettingLinker(videoSpeed, speedSettingContainer,
                  panelDialog, callbackSubject)
              if (speedSettingLinker != null) {
                // The speed control is 48dp tall with an 8dp bottom margin and 8dp rounded
                // corners.
                val params = FrameLayout.LayoutParams(-1,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f,
                        Resources.getSystem().displayMetrics).toInt())
                params.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                    Resources.getSystem().displayMetrics).toInt()
                feedbackLinker.view.findViewById<FrameLayout>(R.id.speedSettingContainer)
                    .addView(speedSettingLinker.view, params)
                ViewTransformUtils.setCornerRadius(speedSettingLinker.view,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics))
                // Attaching the speed control as a child of the feedback linker ties its lifecycle
                // to this panel's.
                feedbackLinker.attachChild(speedSettingLinker)
              }
            }
          }
        }
      }
    }

    // Runs for both paths. Each dismissal of the injected dialog is delivered to
    // ExposureEventAction until this controller's lifecycle ends.
    bindLifecycle(dialog.subscribeDismiss(), this, ExposureEventAction(this))

    // Download click tracking is bound only on the note-detail page when saving media is allowed.
    // The click subscription itself, set up below, is registered regardless.
    if (!feedbackBean.disableSaveMedia && feedbackBean.currentPage == "note_detail") {
      ClickTracker.trackClick(presenter.view.findViewById<TextView>(R.id.feedbackDownload), TrackType.CLICK, 3495,
          DownloadTrackDataProvider(this))
    }

    // Receives the entries emitted by every feedback or withdraw row clicked above.
    bindLifecycle(presenter.actionSubject, this, ItemsClickAction(this))
    subscribeWithScope(throttleClicks(presenter.view.findViewById<TextView>(R.id.feedbackReport)), this,
        ReportClickAction(this))
    // Unlike the report, download and cancel rows, image search clicks pass through trackedClicks
    // and withTrack before reaching their handler.
    subscribeWithScope(withTrack(trackedClicks(presenter.view.findViewById<TextView>(R.id.feedbackImageSearch)),
        TrackType.CLICK, ImageSearchTrackDataProvider(this)), this, ImageSearchClickAction(this))
    subscribeWithScope(throttleClicks(presenter.view.findViewById<TextView>(R.id.feedbackDownload)), this,
        DownloadClickAction(this))
    subscribeWithScope(throttleClicks(presenter.view.findViewById<TextView>(R.id.feedbackCancel)), this,
        CancelClickAction(this))
    bindLifecycle(shareItemClickSubject, this, ShareItemClickAction(this))

    // Impression tracking is started on the share list here, and onDetach releases it before the
    // base detach runs.
    panelTrackHelper.setupImpressionTracking(presenter.view.findViewById<RecyclerView>(R.id.shareRv))
  }

  override fun onDetach() {
    io.sentry.core.o.g = null
    panelTrackHelper.release()
    super.onDetach()
  }
  // </editor-fold>

  // <editor-fold desc="Presentation Accessors">
  fun dismissDialog() {
    // Dismissing the dialog also triggers the dismiss subscription bound in onAttach.
    dialog.dismiss()
  }
  // </editor-fold>
}

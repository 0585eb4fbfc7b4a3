/*
 * Shows the video mark that covers the current playback time as an image and a title with an
 * animated width, and opens that mark's link when tapped. Progress events from the comment relay
 * decide which mark is current. The update stream supplies the note and the forward offset used
 * for lookups and tracking. Mark lists come from relatedDataImpl, keyed by note id, and
 * currentMarkId is the state shared by progress handling and clicks.
 */
package detail.feed.marks

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import behavior.CommentRelay
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.NoteFeed
import context.ContextWrapper
import extensions.hide
import extensions.show
import extensions.showIf
import extensions.subscribeWithScope
import framework.BaseController
import image.ImageInfo
import javax.inject.Inject
import kotlinx.android.synthetic.main.matrix_video_feed_item_marks_layout_v2.view.*
import page.PageIntent
import related.RelatedDataSource
import status.NoteStatus
import trackdata.TrackDataHelper
import tracker.TrackAction
import tracker.TrackPayload
import tracker.clicks
import tracker.trackWith
import tracking.VideoMarksTrackUtils

class VideoItemStablePosMarksController :
    BaseController<VideoMarksPresenter, VideoItemStablePosMarksController, VideoItemStablePosMarksLinker>() {

    private var noteFeed: NoteFeed = NoteFeed()

    /**
     * Id of the mark now shown, or empty when none is; it changes only when the mark found for the
     * current time differs.
     */
    private var currentMarkId = ""

    /**
     * Returns -1 until the update stream supplies a real supplier; its value is passed to mark
     * tracking.
     */
    private var forwardOffsetSupplier: () -> Int = { -1 }

    @Inject
    lateinit var contextWrapper: ContextWrapper

    @Inject
    lateinit var videoNoteBehavior: fq4.b<CommentRelay>

    @Inject
    lateinit var noteDetailHelper: PageIntent

    @Inject
    lateinit var relatedDataImpl: RelatedDataSource

    @Inject
    lateinit var updateDateObservable: gp4.s_2<Triple<() -> Int, NoteFeed, Any>>

    @Inject
    lateinit var seekBarDraggingStatusBehavior: fq4.b<NoteStatus>

    @Inject
    lateinit var dataHelper: TrackDataHelper

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        presenter.view.showIf(true, null)
        videoNoteBehavior.subscribeWithScope(this) {
            when (it) {
                is CommentRelay.ProgressUpdate -> {
                    val nowTime = it.time
                    // Picks the first mark whose inclusive range contains the time: with marks 0–5
                    // and 10–20, time 7 finds none and time 5 finds the first.
                    val markInfo =
                        relatedDataImpl.getVideoMarksInfo(noteFeed.id)?.items?.find { markInfo ->
                            markInfo.startTime <= nowTime && markInfo.endTime >= nowTime
                        }
                    val markId = markInfo?.id.orEmpty()
                    // Redraws only on a change: moving from the first mark to time 7 hides the
                    // layout once, and later ticks inside the gap do nothing.
                    if (markId != currentMarkId) {
                        currentMarkId = markInfo?.id.orEmpty()
                        if (markInfo != null) {
                            presenter.view.marksInfoImage.loadImage(
                                ImageInfo(markInfo.image)
                            )
                            presenter.view.marksInfoTitle.text = markInfo.title
                            // Stops any width animation still running from the earlier mark before
                            // the new one starts.
                            presenter.animator?.cancel()
                            presenter.view.marksInfoLayout.show()
                            // Sets the title to the full 102dp width so that its layout is
                            // measured against the same cap the listener uses.
                            presenter.view.marksInfoTitle.layoutParams =
                                presenter.view.marksInfoTitle.layoutParams.apply {
                                    this.width = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        102f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt()
                                }
                            // Each new mark adds a listener that removes itself after its first
                            // layout pass and then starts the width animation.
                            presenter.view.marksInfoTitle.viewTreeObserver
                                .addOnGlobalLayoutListener(
                                    VideoMarkLayoutListener(presenter, markInfo)
                                )
                        } else {
                            presenter.view.marksInfoLayout.hide()
                        }
                        if (markInfo != null) {
                            VideoMarksTrackUtils.trackMark(
                                noteFeed,
                                forwardOffsetSupplier.invoke(),
                                markInfo,
                                false,
                                dataHelper
                            )
                        }
                    }
                }
                else -> {

                }
            }
        }

        // The tracking payload is built at click time from the current mark; when no mark matches,
        // TrackPayload(false, -1) is used instead.
        presenter.view.marksContentLayout.clicks().trackWith(TrackAction.CLICK, {
            relatedDataImpl.getVideoMarksInfo(noteFeed.id)?.items?.find {
                currentMarkId == it.id
            }?.run {
                TrackPayload(
                    6983,
                    VideoMarksTrackUtils.buildMarkTrack(
                        noteFeed,
                        forwardOffsetSupplier.invoke(),
                        this,
                        true,
                        dataHelper
                    )
                )
            } ?: TrackPayload(false, -1)
        }).subscribeWithScope(this) {
            // Looks the current mark up again: a tap does nothing when no mark matches or no
            // activity is available, and otherwise it tracks the click and routes to the mark's
            // link.
            relatedDataImpl.getVideoMarksInfo(noteFeed.id)?.items?.find {
                currentMarkId == it.id
            }?.let {
                contextWrapper.getActivity()?.also { activity ->
                    VideoMarksTrackUtils.trackMark(noteFeed, forwardOffsetSupplier.invoke(), it, true, dataHelper)
                    Routers.build(it.link).setCaller(
                        "com/xingin/matrix/detail/item/async/mark/stable/VideoItemStablePosMarksController\$onAttach\$3#invoke"
                    ).open(activity)
                }
            }
        }

        // Until the first emission, noteFeed is a default-constructed NoteFeed, so mark lookups
        // use its default id.
        updateDateObservable.subscribeWithScope(this) {
            noteFeed = it.second
            forwardOffsetSupplier = it.first
        }

        // The view is hidden while the seek bar is dragged and shown again when dragging stops.
        seekBarDraggingStatusBehavior.subscribeWithScope(this) {
            presenter.view.showIf(!it.isDragging, null)
        }
    }
}

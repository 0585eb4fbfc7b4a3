/*
 * Keeps the vote stickers of the current video note in step with playback. Data updates and async
 * widget entities both replace the shared note and index supplier, and the widget stream also
 * replaces the sticker list and clears cached views. Each progress event shows or hides every
 * sticker by its timeline, animating and tracking only newly shown ones. Clicks go through
 * NoteDetailConfigs to VoteStickerClickAction. The fields currentNote, itemIndexProvider,
 * voteStickers, dataHelper and the subjects are read and written by the handler classes.
 */
package app.feed.vote

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import com.xingin.adaptation.device.DeviceInfoContainer
import com.xingin.bzutils.configs.NoteDetailConfigs
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.notedetail.NoteFeed
import datahelper.DataHelper
import dm.i0
import impression.ImpressionHelper
import javax.inject.Inject
import linker.BaseController
import behavior.CommentRelay
import pagecontext.ContextWrapper
import pageintent.PageIntent
import relateddata.RelatedData
import screenchange.ScreenChangeListener
import sourcenote.SourceNoteProvider
import utils.autoSubscribe
import utils.hide
import utils.show
import utils.showIf
import videorepo.VideoFeedRepo
import videotrack.a5
import videotrack.b5
import videotrack.noteTracker
import voteaction.VoteStickerAction
import widgets.AsyncWidgetsEntity

class VideoVoteStickerController : BaseController<VoteStickerPresenter, VideoVoteStickerController, VoteStickerPresenterBuilder>() {

    @Inject lateinit var contextWrapper: ContextWrapper

    /**
     * Emits triples whose first item is an index supplier and second the note; the third item is
     * ignored here.
     */
    @Inject lateinit var updateDataObservable: gp4.s_2<Triple<() -> Int, NoteFeed, Any>>
    @Inject lateinit var relatedDataImpl: RelatedData
    /**
     * Like updateDataObservable, but the third item carries the vote sticker list.
     */
    @Inject lateinit var asyncWidgetsEntityObservable: gp4.s_2<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>>
    /**
     * Null until widget data arrives; VoteStickerSelectionHandler also replaces it after a
     * successful vote.
     */
    var voteStickers: List<VoteStickerBean>? = null
    @Inject lateinit var videoFeedRepo: VideoFeedRepo

    @Inject lateinit var pageIntentImpl: PageIntent
    @Inject lateinit var videoNoteBehavior: fq4.b<CommentRelay>
    /**
     * Returns -1 until one of the data streams supplies a real supplier.
     */
    var itemIndexProvider: () -> Int = NoVoteIndexSupplier
    var currentNote = NoteFeed()
    @Inject lateinit var dataHelper: DataHelper
    /**
     * Set false after the first progress event and never reset, so the ratio is applied once per
     * controller even when the note changes later.
     */
    private var ratioPending = true
    @Inject lateinit var screenChangeListener: ScreenChangeListener

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        updateDataObservable.autoSubscribe(this) {
            itemIndexProvider = it.first
            currentNote = it.second
        }
        videoNoteBehavior.autoSubscribe(this) { event ->
            if (event is CommentRelay.Progress) {
                if (ratioPending) {
                    val ratio = currentNote.video?.whRatio
                    screenChangeListener.isLandscape()
                    // showIf receives whether the video has a ratio, together with an
                    // AspectRatioSetter holding that ratio.
                    presenter.view.showIf(ratio != null, AspectRatioSetter(ratio))
                    ratioPending = false
                }
                val listenPosition = event.position
                // Skips the loop when the list is null or empty.
                if (voteStickers?.firstOrNull() != null) {
                    voteStickers?.forEach { bean ->
                        val timeline = bean.voteTimeline
                        // Shown only with a nonzero end, a location, and begin <= position <= end.
                        // Example: begin 3000, end 8000: position 8000 shows it, 8001 hides it;
                        // end 0 never shows.
                        val inRange = timeline.end != 0L && listenPosition <= timeline.end &&
                                timeline.begin <= listenPosition && bean.voteLocation != null
                        if (inRange) {
                            // The third argument is true when this note is the page's source note.
                            val view = presenter.getOrCreateVoteView(currentNote, bean,
                                    (dataHelper as SourceNoteProvider).sourceNoteId == currentNote.id,
                                    itemIndexProvider(), dataHelper)
                            // Only a hidden-to-shown change animates and tracks, so repeated
                            // progress ticks inside the range don't repeat them.
                            if (view.isShown.not()) {
                                view.show()
                                // Fades and grows the view from 0.8 to full alpha and scale over
                                // 200 ms.
                                AnimatorSet().run {
                                    playTogether(
                                            ObjectAnimator.ofFloat(view, "alpha", 0.8f, 1f),
                                            ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f),
                                            ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)
                                    )
                                    duration = 200
                                    start()
                                }

                                val note = currentNote
                                val position = itemIndexProvider()
                                val stickerId = bean.voteId
                                val stickerBegin = bean.voteTimeline.begin.toFloat()
                                val stickerTitle = bean.voteTitle
                                val tracker = noteTracker(note, position, dataHelper, false)
                                tracker.withEvent(a5.b)
                                tracker.withTarget(b5(stickerId, stickerBegin, stickerTitle))
                                tracker.track()
                            }
                        } else {
                            // Source-note flag, unused when hiding a sticker.
                            (dataHelper as SourceNoteProvider).sourceNoteId == currentNote.id
                            // Only cached, visible views are hidden; no view is created for
                            // stickers outside their range.
                            presenter.voteViewCache[bean.voteId]?.takeIf { it.isShown }?.let { view ->
                                view.hide()
                            }
                        }
                    }
                }
            }
        }

        // Each click pair is run through NoteDetailConfigs.runAfterCheck, which receives a
        // VoteStickerClickAction for that pair.
        val voteClickSubject = presenter.voteClickSubject
        @Suppress("UNCHECKED_CAST")
        (android.support.v4.media.b.f(voteClickSubject, voteClickSubject)
                as gp4.s_2<Pair<VoteStickerBean, VoteStickerAction.Event>>)
            .autoSubscribe(this) { action ->
                NoteDetailConfigs.runAfterCheck(contextWrapper.context, 0,
                        VoteStickerClickAction(this@VideoVoteStickerController, action), 3)
            }

        asyncWidgetsEntityObservable
            .R(i0.f)
            .autoSubscribe(this) {
                itemIndexProvider = it.first
                currentNote = it.second
                // The new list replaces the old one entirely, including with null.
                voteStickers = it.third.voteStickers
                voteStickers?.forEach { bean ->
                    if (contextWrapper.activity != null) {
                        // Impressions are bound only while an activity exists, with 6987 for the
                        // source note and 6988 otherwise.
                        ImpressionHelper.bind(presenter.view,
                                if ((dataHelper as SourceNoteProvider).sourceNoteId == currentNote.id) 6987 else 6988,
                                VoteStickerMapper(this@VideoVoteStickerController, bean)
                        )
                    }
                }
                // Drops views built for the previous list, so the progress handler rebuilds them
                // for the new stickers.
                presenter.clearViews()
            }
        // Only large-screen devices react to configuration changes, through
        // VoteStickerLayoutUpdater.
        if (DeviceInfoContainer.isLargeScreenDevice())
            contextWrapper.xhsActivity()?.let {
                it.configChangesEvent().autoSubscribe(this, VoteStickerLayoutUpdater(this))
            }
    }

    override fun onDetach() {
        // Views are cleared before the base detach.
        presenter.clearViews()
        super.onDetach()
    }

    /**
     * Placeholder index supplier returning -1 before any data arrives.
     */
    object NoVoteIndexSupplier : () -> Int {
        override fun invoke(): Int = -1
    }

    /**
     * Passed by VoteStickerActionHandler into the statistics dialog.
     */
    val voteSelectionSubject = fq4.d<Pair<Int, VoteStickerBean>>()

}

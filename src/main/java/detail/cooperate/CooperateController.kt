/*
 * Drives the cooperate entry of a detail feed item by subscribing to its streams on attach and
 * keeping the current feed, index supplier and first cooperate brand in fields. The async widgets
 * stream fills the title and icon, undoes any earlier fade-out and may show a guide. Showing the
 * view emits a tracked click that runs OnCooperateClickAction, which reads those same fields.
 * Visibility comes from CooperateEventHandler and alpha from NoteContentAlphaHandler, with
 * failures logged.
 */
package detail.cooperate

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import asyncwidget.SizeChangeEvent
import clicktrack.TrackAction
import clicktrack.shown
import clicktrack.track
import com.xingin.bzutils.configs.NoteDetailConfigs
import com.xingin.entities.notedetail.Brand
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.cooperate.DetailFeedCooperateBtnView
import com.xingin.widgets.XYImageView
import contextwrapper.ContextWrapper
import app.state.ResultState
import extensions.bind
import extensions.bindWithError
import feedmapper.FeedMappers
import guide.GuideManager
import imageloader.ImageLoadConfig
import impression.TrackProvider
import linker.BaseController
import notecontent.ItemState
import notedata.AdValidator
import notetrack.NoteTrackHelper
import pageintent.PageIntent
import trackdata.TrackDataHelper
import tracker.TrackerModel.NoteTrackType

class CooperateController
    : BaseController<CooperatePresenter, CooperateController, CooperateRouter>() {
    lateinit var asyncWidgetsEntityObservable: gp4.s_2<Triple<() -> Int, NoteFeed, SizeChangeEvent>>
    lateinit var updateDateObservable: gp4.s_2<Triple<() -> Int, NoteFeed, Any>>

    lateinit var cooperateEventSubject: fq4.d<ResultState>
    lateinit var noteContentEventSubject: fq4.b<ItemState>
    lateinit var impressionHelper: TrackProvider
    lateinit var dataHelper: TrackDataHelper
    lateinit var pageIntentImpl: PageIntent
    lateinit var contextWrapper: ContextWrapper
    lateinit var guideManager: GuideManager


    // Null until the async widgets stream supplies a brand; OnCooperateClickAction returns without
    // acting while it is null.
    var cooperateBrand: Brand? = null
    // Returns -1 until a stream supplies the item's own supplier; it is invoked at track and click
    // time, so the latest binding wins.
    var noteIndexSupplier: () -> Int = DefaultIndexProvider
    var noteFeed: NoteFeed = NoteFeed()

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        this.updateDateObservable.bind(this) { (index, feed) ->
            this.noteIndexSupplier = index
            this.noteFeed = feed
        }

        val noteId = noteFeed.id
        val clickNoteTrackType = NoteTrackType.click
        // With the type fixed to click, the impression branches never match: a note-source page
        // gives 12031, otherwise 9337 when the source note id equals this feed's id and 9339 when
        // it differs.
        val trackId = if (dataHelper.isFromNoteSource()) {
            if (clickNoteTrackType == NoteTrackType.impression) 12030 else 12031
        } else if (clickNoteTrackType == NoteTrackType.impression && dataHelper.sourceNoteId == noteId) 9336
        else if (clickNoteTrackType == NoteTrackType.impression && dataHelper.sourceNoteId != noteId) 9338
        else if (dataHelper.sourceNoteId == noteId) 9337
        else 9339

        val shownObservable = presenter.view.shown()
            .track(TrackAction.CLICK, trackId) {
                // Evaluated on each emission, so it reads the current feed, index and brand; the
                // brand id is empty when no brand is set yet.
                NoteTrackHelper.cooperateTracker(
                    this.noteFeed,
                    this.noteIndexSupplier(),
                    this.dataHelper,
                    this.cooperateBrand?.id ?: "",
                    NoteTrackType.click
                )
            }

        shownObservable.bind(this) {
            NoteDetailConfigs.performClickAction(
                this.contextWrapper.context,
                0,
                OnCooperateClickAction(this@CooperateController),
                3
            )
        }

        this.cooperateEventSubject.bind(this, CooperateEventHandler(this))
        this.noteContentEventSubject.bindWithError(
            this,
            NoteContentAlphaHandler(this),
            CooperateErrorHandler()
        )

        this.asyncWidgetsEntityObservable
            .R(FeedMappers.asyncWidgetsOperator)
            .bind(this) { (dataIndexSupplier, feed, cooperates) ->

                noteIndexSupplier = dataIndexSupplier
                noteFeed = feed

                // Assigned before the null check, so an item whose cooperate list is null or empty
                // clears a brand left from a previous binding and leaves the view untouched.
                this.cooperateBrand = cooperates.cooperate?.firstOrNull()
                val cooperateBrand = cooperateBrand ?: return@bind

                val cooperateLayout = presenter.view
                    .findViewById<DetailFeedCooperateBtnView>(
                        R.id.cooperateLayout
                    )!!
                val title = cooperateLayout.findViewById<TextView>(R.id.cooperateTitle)!!
                val icon = cooperateLayout.findViewById<XYImageView>(R.id.cooperateIcon)!!

                // The presenter's animator drives the layout's alpha and scale to 0, so a re-bound
                // item restores them here; visibility is left to the event handler and the
                // animator's listener.
                fun resetViewStatus() {
                    presenter.view.alpha = 1F
                    cooperateLayout.alpha = 1F
                    cooperateLayout.scaleX = 1F
                    cooperateLayout.scaleY = 1F
                }
                resetViewStatus()

                title.text = cooperateBrand.name
                icon.loadImage(
                    ImageLoadConfig(cooperateBrand.icon ?: "")
                )
                if (this.pageIntentImpl.isCooperateEnabled()) {
                    presenter.view
                        .findViewById<LinearLayout>(R.id.cooperateContentLayout)!!
                        .setBackgroundResource(R.drawable.matrix_redtube_nns_bg)
                }

                // The guide appears only when the note has no valid ad and the page is not a
                // landing page, not cooperate-enabled and not an ad card; any one of these
                // suppresses it.
                if (!AdValidator.isValide(this.noteFeed.ad) &&
                    !this.pageIntentImpl.isLandingPage() &&
                    !this.pageIntentImpl.isCooperateEnabled() &&
                    !this.pageIntentImpl.isAdCard()
                ) {
                    guideManager.showGuide(
                        presenter.view
                            .findViewById<DetailFeedCooperateBtnView>(
                                R.id.cooperateLayout
                            )!!
                    )
                }
            }
    }
}

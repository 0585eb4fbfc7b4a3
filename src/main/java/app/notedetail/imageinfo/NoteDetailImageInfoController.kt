/*
 * Drives the info area of an image note detail page. handleAction records the current note feed
 * and sends tracking. onAttach wires presenter events, click routing and the 750 ms path to
 * dispatchEvent, then listens to async widget results and turns each field that is present into a
 * section inside imageInfoLayout. Section setup happens either on presenter events or, with flag
 * value 8 set, only after linkerChainSubject emits. Several sections are guarded by linker's
 * shareController, coProduceController, extraHolder and extraController so that repeated results
 * do not attach them twice, and onDetach calls FeedService.onExit to pair with onEnter in
 * onAttach.
 */
package app.notedetail.imageinfo

import aigccollection.AigcCollectionBuilder
import aigccollection.AigcCollectionComponent
import aigccollection.AigcCollectionPresenter
import aigclinker.AigcCollectionChild
import android.os.Bundle
import android.widget.LinearLayout
import app.textspan.LonglinkHelper
import asyncwidgets.SizeChangeEvent
import clickfilter.ClickEventFilter
import com.xingin.bzutils.experiment.NoteDetailExpUtils
import com.xingin.entities.notedetail.AigcCollectionInfo
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.notedetail.R
import com.xingin.spi.service.ServiceLoader
import com.xingin.spi.service.service
import configevent.ConfigChangeEvent
import dagger.internal.Preconditions
import detailbase.BaseNoteDetailController
import detailopener.DetailOpener
import detailservice.DetailService
import detailutils.GoodsNoteUtils
import detailutils.NoteDetailEvent
import eventbus.ConfigEvents
import feedservice.FeedService
import feedsource.NoteFeedSource
import feedtracker.NoteFeedTracker
import frameworkext.events
import frameworkext.scopedTo
import goodsads.GoodsAdsHelper
import goodscards.GoodsCards
import holderevent.NoteFeedHolderEvent
import leadinfo.LeadInfoModel
import ndb.NdbBuilder
import nearbyentry.NearbyEntryBuilder
import nearbyentry.NearbyEntryChild
import nearbyentry.NearbyEntryComponent
import nearbyentry.NearbyEntryPresenter
import notetracker.NoteTracker
import portfolioexp.PortfolioExp
import relatedsearch.RelatedSearchBuilder
import relatedsearch.RelatedSearchChild
import relatedsearch.RelatedSearchComponent
import relatedsearch.RelatedSearchPresenter
import rxbind.bind
import rxbind.bindWithErrors
import viewinflater.ViewInflater
import widgetsconsumer.ImageInfoConfig
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Controller that pairs ImageInfoPresenter with ImageInfoController2 as its linker; each use of
 * the inherited linker here goes through linker?, so a missing linker skips the step.
 */
class NoteDetailImageInfoController :
    BaseNoteDetailController<ImageInfoPresenter, NoteDetailImageInfoController, ImageInfoController2>() {

    /**
     * Last note taken from a NoteFeedHolderEvent; null until the first one arrives, and replaced
     * on every such event, preloads included.
     */
    var currentNoteFeed: NoteFeed? = null

    @Inject
    lateinit var detailAsyncWidgetsEntityObservable: gp4.s_2<SizeChangeEvent>

    @Inject
    lateinit var multiTypeClickObservable: fq4.h_2<NoteDetailEvent>

    @Inject
    lateinit var commentLeadInfoEvent: fq4.b<BulletCommentLead>

    @Inject
    lateinit var hideEmptyViewObservable: fq4.b<Unit>

    @Inject
    lateinit var widgetsConsumerManager: ImageInfoConfig

    /**
     * Items pushed here reach dispatchEvent only through G0 with 750 milliseconds, and that
     * binding is made only when the sections are set up.
     */
    val debouncedEventSubject = fq4.d<Any>()

    @Inject
    lateinit var linkerChainSubject: fq4.b<LeadInfoModel>

    @Inject
    lateinit var linkerRouter: NoteFeedSource

    /**
     * Installs MultiClickTouchListener as the click listener of the presenter's view; both setup
     * paths call it right after attachSections, together with subscribeMultiTypeClicks.
     */
    private fun bindClickListener(linker: NoteDetailImageInfoController) {
        val presenter = linker.presenter
        val imageView = presenter.view
        imageView.mOnClickListener = MultiClickTouchListener(presenter)
    }

    /**
     * Connects the presenter's clickEvents, passed through R with ClickEventFilter, to
     * multiTypeClickObservable via d.
     */
    private fun subscribeMultiTypeClicks(linker: NoteDetailImageInfoController) {
        val imageView = linker.presenter
        imageView.clickEvents
            .R(ClickEventFilter)
            .d(linker.multiTypeClickObservable)
    }

    /**
     * Handles only NoteFeedHolderEvent and ignores other actions. NoteTracker note info is set
     * even for preloads, while feed tracking, the detail-shown report and DetailOpener run only
     * for non-preload events that carry a feed.
     */
    override fun handleAction(action: Any) {
        if (action is NoteFeedHolderEvent) {
            val noteFeedHolder = action.noteFeedHolder
            this.currentNoteFeed = noteFeedHolder.noteFeed
            // Missing user or note ids become empty strings, so NoteTracker always gets two
            // non-null values.
            val id = currentNoteFeed?.user?.id ?: ""
            val id1 = currentNoteFeed?.id ?: ""

            NoteTracker.setNoteInfo(id, id1)
            if (!action.isPreload) {
                currentNoteFeed?.let {
                    NoteFeedTracker.track(it)
                    ServiceLoader.with(DetailService::class.java)
                        .getService()
                        ?.trackDetailShown()
                    // Opening is skipped when the fragment has no activity.
                    if (fragment.activity != null) {
                        service(DetailOpener::class)
                            ?.open()
                    }
                }
            }
        }
    }

    override fun onAttach(bundle: Bundle?) {
        super.onAttach(bundle)
        NoteTracker.setPageType("normal")
        bind(presenter.events(), this) {
            // With bit 8 set, the sections are set up only once the first image has loaded.
            if (((NoteDetailExpUtils.featureFlags() and 8) == 8)) {
                // In the flag path only the text content is attached here; attachSections and the
                // click and event bindings wait for linkerChainSubject below.
                linker?.apply {
                    attachTextContent(
                        view.findViewById<LinearLayout>(R.id.imageInfoLayout)
                    )
                }
            } else {
                // Without flag value 8, the full setup runs when the presenter events arrive.
                linker?.attachSections()
                bindClickListener(this)
                subscribeMultiTypeClicks(this)
                bind(
                    debouncedEventSubject
                        .G0(750L, TimeUnit.MILLISECONDS),
                    this,
                    ::dispatchEvent,
                )
                bind(ConfigEvents.observe(ConfigChangeEvent::class.java), this) {
                    presenter.applyImagePadding()
                }
            }
        }
        // dispatchLoad runs only when the presenter reports an inflated view, and by then the
        // presenter event binding above is already in place.
        if (presenter.isInflatedView) {
            presenter.dispatchLoad()
        }
        // Uses the same flag test as above; this second half of the deferred setup repeats the
        // non-flag branch once linkerChainSubject emits a LeadInfoModel.
        if ((NoteDetailExpUtils.featureFlags() and 8) == 8) {
            bind(
                linkerChainSubject,
                this
            ) { leadInfo ->
                LonglinkHelper.logMatrixTagged("NoteDetailImageInfo", "first image loaded")
                linker?.attachSections()
                bindClickListener(this)
                subscribeMultiTypeClicks(this)
                bind(
                    debouncedEventSubject
                        .G0(750L, TimeUnit.MILLISECONDS),
                    this,
                    ::dispatchEvent,
                )
                bind(ConfigEvents.observe(ConfigChangeEvent::class.java), this) {
                    presenter.applyImagePadding()
                }
            }
        }

        // Each async widget result may attach several sections. Errors go to LonglinkHelper::logMatrixException
        // instead of ending the stream.
        bindWithErrors(
            detailAsyncWidgetsEntityObservable
                .scopedTo(this),
            this,
            { res ->
                if (res.recNextInfo != null) {
                    // firstOrNull skips an empty list, so a nearby entry is built only when at
                    // least one item exists; the whole list is then passed to the module.
                    res.recNextInfo?.firstOrNull()?.let {
                        linker?.apply {
                            val recNextInfoList = res.recNextInfo
                            val layout = view.findViewById<LinearLayout>(R.id.imageInfoLayout)
                            val builder = relatedSearchComponent
                            // Inserted after the first child, or appended when the layout is shorter.
                            val insertIndex = 1
                            val entryController = NearbyEntryPresenter()
                            // Index trace: with childCount 0, 1 > 0 gives -1 and the entry is
                            // appended; with childCount 3, the entry goes in at position 1.
                            val entryPresenter = builder.inflate(
                                R.layout.matrix_layout_note_detail_nearby_entry,
                                layout
                            ) { entryView ->
                                layout.addView(entryView, if (insertIndex > layout.childCount) -1 else insertIndex)
                            }
                            // The Dagger component is built by hand; checkBuilderRequirement
                            // throws IllegalStateException when the parent dependency is null,
                            // before the child is attached.
                            val componentBuilder = NearbyEntryComponent.Builder()
                            componentBuilder.parentComponent = builder.dependency
                            componentBuilder.module = NearbyEntryBuilder.Module(
                                entryController,
                                entryPresenter,
                                recNextInfoList ?: emptyList()
                            )
                            Preconditions.checkBuilderRequirement(
                                componentBuilder.parentComponent,
                                NearbyEntryBuilder.ParentComponent::class.java
                            )
                            attachChild(
                                NearbyEntryChild(
                                    entryController,
                                    NearbyEntryComponent(componentBuilder.module, componentBuilder.parentComponent)
                                )
                            )
                        }
                    }
                }
                // Related search uses sectionComponent and RelatedSearchViewAdder for placement,
                // and it is attached on each result that carries relatedSearchInfo, with no check
                // for an existing child.
                res.relatedSearchInfo?.let {
                    linker?.apply {
                        val layout = view.findViewById<LinearLayout>(R.id.imageInfoLayout)
                        val builder = sectionComponent
                        val searchController = RelatedSearchPresenter()
                        val searchPresenter = builder.inflate(
                            R.layout.matrix_layout_note_detail_related_search,
                            layout,
                            RelatedSearchViewAdder(layout)
                        )
                        val componentBuilder = RelatedSearchComponent.Builder()
                        componentBuilder.parentComponent = builder.dependency
                        componentBuilder.module = RelatedSearchBuilder.Module(searchController, searchPresenter, it)
                        Preconditions.checkBuilderRequirement(
                            componentBuilder.parentComponent,
                            RelatedSearchBuilder.ParentComponent::class.java
                        )
                        attachChild(
                            RelatedSearchChild(
                                searchController,
                                RelatedSearchComponent(componentBuilder.module, componentBuilder.parentComponent)
                            )
                        )
                    }
                }

                // The bullet comment lead is given to commentLeadInfoEvent through a.
                res.bulletCommentLead?.let {
                    commentLeadInfoEvent.a(it)
                }

                // The empty view is hidden here only when GoodsAdsHelper is off and the list has a
                // first card; goodsNoteV2 below hides it whenever a goods card can be derived,
                // whatever GoodsAdsHelper says.
                res.imageGoodsCardList?.let {
                    if (!GoodsAdsHelper.isEnabled()) {
                        if (GoodsCards.first(it) != null) {
                            hideEmptyViewObservable.a(Unit)
                        }
                    }
                }

                res.goodsNoteV2?.let {
                    if (GoodsNoteUtils.goodsCard(it) != null) {
                        hideEmptyViewObservable.a(Unit)
                    }
                }

                val shareUserInfo = res.shareUserInfo
                val shareJump = res.genericInfo?.shareJump

                // Either value alone is enough, so the pair may hold one null, and
                // ShareSectionBinder receives both values.
                if (shareUserInfo != null || shareJump != null) {
                    linker?.apply {
                        Pair(shareUserInfo, shareJump).let { pair ->
                            val shareController = shareController
                            // Binding is skipped when a share controller exists and is already a
                            // child, so repeated widget results add no second share section.
                            if (shareController == null || !children.contains(shareController)) {
                                bind(
                                    eventSubject,
                                    controller,
                                    ShareSectionBinder(this, pair)
                                )
                            }
                        }
                    }
                }

                // Portfolio needs a non-null portfolio, PortfolioExp.enabled() other than 0 and
                // GoodsAdsHelper turned off.
                res.portfolio?.let {
                    if (PortfolioExp.enabled() != 0) {
                        if (!GoodsAdsHelper.isEnabled()) {
                            linker?.apply {
                                bind(
                                    eventSubject,
                                    controller,
                                    PortfolioSectionBinder(this, it)
                                )
                            }
                        }
                    }
                }

                // A guide post section is bound on every result that carries one.
                val guidePost = res.genericInfo?.guidePost
                if (guidePost != null) {
                    linker?.apply {
                        bind(
                            eventSubject,
                            controller,
                            GuidePostSectionBinder(
                                this,
                                guidePost,
                                NoteDetailTrackInfo(this@NoteDetailImageInfoController)
                            )
                        )
                    }
                }

                val aigcCollectionInfo = res.genericInfo?.aigcCollectionInfo
                if (aigcCollectionInfo != null) {
                    linker?.apply {
                        // Created once per widget result and captured by the block below, which
                        // builds the child from it.
                        val trackInfo = NoteDetailTrackInfoAlt(this@NoteDetailImageInfoController)
                        bind(
                            eventSubject,
                            controller
                        ) {
                            val layout = view.findViewById<LinearLayout>(R.id.imageInfoLayout)
                            // The AIGC child is built only while extraHolder is null, so later
                            // results keep the first AigcCollectionInfo and track info.
                            if (extraHolder == null) {
                                val aigcBuilder = AigcCollectionBuilder(component)
                                val aigcCollectionView = aigcBuilder.createView(layout)
                                val aigcController = AigcCollectionPresenter()
                                val componentBuilder = AigcCollectionComponent.Builder()
                                componentBuilder.parentComponent = aigcBuilder.dependency
                                componentBuilder.module = AigcCollectionBuilder.Module(
                                    aigcCollectionView,
                                    aigcController,
                                    aigcCollectionInfo ?: AigcCollectionInfo("", "", "", ""),
                                    trackInfo
                                )
                                Preconditions.checkBuilderRequirement(
                                    componentBuilder.parentComponent,
                                    AigcCollectionBuilder.ParentComponent::class.java
                                )
                                extraHolder = AigcCollectionChild(
                                    aigcCollectionView,
                                    aigcController,
                                    AigcCollectionComponent(componentBuilder.module, componentBuilder.parentComponent)
                                )
                            }
                            // The child is attached, and its view inserted at index 1, only when
                            // it is not yet among the children, so repeated emissions do not add
                            // it twice.
                            extraHolder?.let {
                                if (!children.contains(it)) {
                                    attachChild(it)
                                    layout.addView(it.view, 1)
                                }
                            }
                        }
                    }
                }

                res.genericInfo?.coProduce?.let {
                    linker?.apply {
                        val coProduceController = coProduceController
                        // Like the share section, this is skipped when coProduceController exists
                        // and is already a child.
                        if (coProduceController == null || !children.contains(coProduceController)) {
                            bind(
                                eventSubject,
                                controller,
                                CoProduceSectionBinder(this, it)
                            )
                        }
                    }
                }

                res.ndbInfoHolder?.ndbInfo?.let {
                    // Only an ndbInfo whose location equals "BBC" builds this section, and only
                    // once, because extraController keeps the first child built.
                    if (it.location == "BBC") {
                        linker?.apply {
                            if (extraController == null) {
                                extraController = NdbBuilder(component)
                                    .build(
                                        view.findViewById<LinearLayout>(R.id.imageInfoLayout),
                                        it,
                                        ReportAnchorInserter(this),
                                    ).also {
                                        attachChild(it)
                                    }
                            }
                        }
                    }
                }
            },
            LonglinkHelper::logMatrixException
        )
        // enableWidgets(1) and FeedService.onEnter run after the widget stream above is bound.
        widgetsConsumerManager.enableWidgets(1)
        ServiceLoader.with(FeedService::class.java)
            .getService()
            ?.onEnter()
    }

    /**
     * Calls FeedService.onExit after the base detach; ViewInflater inflates the image info layout
     * again when its flags include 64.
     */
    override fun onDetach() {
        super.onDetach()
        ServiceLoader.with(FeedService::class.java)
            .getService()
            ?.onExit()
        if ((ViewInflater.featureFlags() and 64) == 64) {
            ViewInflater.inflate(R.layout.matrix_layout_r10_note_detail_image_info)
        }
    }

    var imageInfoState = ImageInfoState()

    class ImageInfoState
}

package app.detail.feedcontrol

import clickaction.ClickAction
import com.drakeet.multitype.Linker
import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.functions.Predicate
import notetrack.NoteImageCountConfig
import notetrack.NoteImageTrackConfig
import photonoteitem.BelvaVanItemData
import track.TrackUtils
import tracker.TrackerBuilder
import trackinfo.TrackInfo

// The handlers ImageGalleryController registers, under the names it registers them by.
typealias ScrollActionHandler = ActionEventHandler
typealias ImageAutoPlayHandler = AutoPlayScheduleHandler
typealias IndexUpdateHandler = ImageIndexChangeHandler
typealias ClickEventHandler = LastActiveTimeHandler
typealias GalleryActionHandler = NoteEventDispatcher
internal typealias DrawerLayoutHandler = GalleryEventHandler
internal typealias ShareClickHandler = RefreshHandler
internal typealias HeadFixViewHandler = FeedEventHandler
internal typealias FeedbackHandler = PageEventHandler
internal typealias ItemLifecycleHandler = DetachStateHandler
internal typealias ItemLifecycleErrorHandler = ErrorLogReference
internal typealias ContextLifecycleHandler = LifecycleEventHandler
internal typealias ItemVisibilityHandler = GalleryLoadHandler
typealias ImageDataHandler = DiffUpdateHandler
internal typealias ImageDataErrorHandler = ErrorLogReference
internal typealias ImageItemLinkerCallback = ChildAttachFunction
internal typealias AltImageItemLinkerCallback = ChildAttachFunctionB
internal typealias SingleImageItemLinkerCallback = ChildAttachFunctionC

/** Passes the clicks and page switches the person made. */
class ClickEventFilter : Predicate<ClickAction> {
    override fun test(event: ClickAction): Boolean = event.byUser

    companion object {
        @JvmField
        val INSTANCE = ClickEventFilter()
    }
}

/** The first image of a note shows as the gallery's header page, the others as its other pages. */
class ImageItemTypeLinker : Linker<BelvaVanItemData> {
    override fun index(position: Int, item: BelvaVanItemData): Int = if (position == 0) 0 else 1

    companion object {
        @JvmField
        val INSTANCE = ImageItemTypeLinker()
    }
}

/** The impression of the note's image on screen, when its gallery shows. */
internal class ImageImpressionCallback(private val note: NoteFeed, private val controller: ImageGalleryController) : (Any) -> TrackerBuilder {
    override fun invoke(view: Any): TrackerBuilder = controller.imageImpression(note).withEventConfig(NoteImageTrackConfig.INSTANCE)
}

/** The impression of the note's image on screen with the note's image count, when its gallery shows. */
internal class ImageSecondImpressionCallback(private val note: NoteFeed, private val controller: ImageGalleryController) : (Any) -> TrackerBuilder {
    override fun invoke(view: Any): TrackerBuilder = controller.imageImpression(note)
        .withEventConfig(NoteImageTrackConfig.INSTANCE)
        .withImageConfig(NoteImageCountConfig(note.imageList.size))
}

private fun ImageGalleryController.imageImpression(note: NoteFeed): TrackerBuilder =
    TrackUtils.imageImpression(note, dataHelper, presenter.currentPosition,
        trackInfo = TrackInfo(pageIntentImpl.isImageMode(), pageIntentImpl.getSource()))

/** The gallery's new pages are in its list: it shows the current one. */
fun ImageGalleryController.onDataDispatched() {
    presenter.view.imageListView.scrollToPosition(presenter.currentPosition)
    feed?.let { presenter.bindData(it) }
}

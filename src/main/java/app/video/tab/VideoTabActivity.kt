/*
 * Hosts the video tab page: onCreate puts the parent dependency, the container view, the
 * controller and the data source into a linker, attaches it, and then starts the first-page load;
 * onDestroy detaches it. VideoTabParent passes the outer data's subjects on to the page and makes
 * its own video and prefetch subjects.
 */
package app.video.tab

import android.os.Bundle
import android.view.ViewGroup
import app.feedback.injection.PreLoadState
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.detail.page.DetailFeedScreen
import com.xingin.matrix.detail.utils.SnapRvSlideHelper
import datasource.DetailDataSource
import event.FeedEvent
import matrix.detail.videotab.VideoTabOuterData
import page.PageIntent
import player.ScrollEvent
import redtube.RedTubeRequestImpl
import redtube.TabRepository
import repository.NoteRepository
import shared.PreloadSignal
import trackdata.TrackDataHelper
import tracker.NoteDetailTracker
import video.VideoEvent

/**
 * The video tab page's host, opened by [ROUTE]: it builds the page over the tab's shared subjects,
 * then asks for the first page, which the page renders once it is ready.
 */
class VideoTabActivity : XhsActivity() {
    /**
     * Set once the page is attached; onDestroy detaches the linker and then clears this field.
     */
    private var linker: VideoTabLinker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repository = RedTubeRequestImpl()
        val parent = VideoTabParent(this, VideoTabOuterData(), repository)
        // The content frame serves only as the parent for inflation; setContentView below is what
        // places the view.
        val view = VideoTabContainerController(parent).createView(findViewById<ViewGroup>(android.R.id.content)!!)
        val controller = VideoTabController()
        val pageIntent = PageIntent.from(intent)
        // Each page gets a new PreLoadState subject, and the tracker data takes the source and
        // source note id from the intent.
        val data = DetailDataSource(NoteRepository(), fq4.d<PreLoadState>(), NoteDetailTracker(),
            TrackDataHelper(pageIntent.getSource(), pageIntent.getSourceNoteId()))
        val page = VideoTabLinker(view, controller,
            DetailComponent(VideoTabContainerController.ContainerHolder(controller, view, pageIntent), parent, data))
        // The view is on screen before dispatchAttach runs, so the attach works over the view that
        // is already in the activity.
        setContentView(view)
        page.dispatchAttach(savedInstanceState)
        linker = page
        // The preload signal is posted before the request, in the same order as the
        // pull-to-refresh in VideoTabController.
        PreloadSignal.post()
        repository.loadFirstPage()
    }

    override fun onDestroy() {
        // The null check covers an onCreate that did not reach the linker assignment.
        linker?.dispatchDetach()
        linker = null
        super.onDestroy()
    }

    companion object {
        const val ROUTE = "xhsdiscover://video_tab"
    }
}

/** What the video tab page is given by its host: the tab's shared subjects and its feed. */
class VideoTabParent(activity: XhsActivity, outer: VideoTabOuterData, private val repository: TabRepository) :
    VideoTabContainerController.Dependency {
    /**
     * The parent makes the video and prefetch subjects itself; every other subject is taken from
     * the outer data.
     */
    private val videoSubject = fq4.d<VideoEvent>()
    private val noteFeedSubject = outer.noteInfoSubject

    override fun getVideoSubject(): fq4.h_2<VideoEvent> = videoSubject
    override fun getNoteFeedSubject(): fq4.d<Pair<com.xingin.entities.notedetail.NoteFeed, String>> = noteFeedSubject
    override fun getTabRepository(): TabRepository = repository
    override val pageStateSubject = outer.providePushLandingInfoSubject
    override val prefetchSubject: fq4.h_2<FeedEvent> = fq4.d()
    override val playerStateSubject: fq4.h_2<ScrollEvent> = outer.outerSeekBarUpdateEventSubject
    override val flagSubject = outer.videoViewSubject
    override val snapRvSlideHelperSubject: fq4.d<SnapRvSlideHelper.SlideEvent> = outer.provideVideoTabItemSlideEventSubject
    override val screenOrientationListener = DetailFeedScreen(activity)
}

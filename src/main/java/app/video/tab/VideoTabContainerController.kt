/*
 * Builds the video tab container: inflateView creates the root view, Dependency lists what the
 * parent must supply, Component gathers child builders' dependency interfaces, and ContainerHolder
 * bundles controller, view and page intent, whose containerView VideoPlayerProvider reads for its
 * context.
 */
package app.video.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import app.detail.volumetip.VolumeTipBuilder
import app.feedback.injection.PreLoadRouter
import app.model2.SecondTabPushInfo
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.page.videotab.VideoTabContainerView
import com.xingin.matrix.detail.utils.SnapRvSlideHelper
import comment.CommentBuilder.CommentDeps
import feedevent.FeedEvent
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseHolder
import image.ImageBuilder.ImageDeps
import like.LikeBuilder.LikeDeps
import notecard.NoteCardBuilder.NoteCardDeps
import orientation.ScreenOrientationListener
import page.PageIntent
import tabdata.TabRepository
import videoevent.ScrollEvent
import videoevent.VideoEvent

public class VideoTabContainerController (dependency: Dependency)   : BaseBuilder2<VideoTabContainerView, VideoTabLinker, VideoTabContainerController.Dependency>  (dependency){

    /**
     * Event subjects, tab repository and orientation listener that the parent must provide to this
     * builder.
     */
    interface Dependency{
            fun getVideoSubject(): fq4.h_2<VideoEvent>

            fun getNoteFeedSubject(): fq4.d<Pair<NoteFeed, String>>

            fun getTabRepository(): TabRepository

            val  pageStateSubject : fq4.b<SecondTabPushInfo>

            val prefetchSubject : fq4.h_2<FeedEvent>

        val  playerStateSubject : fq4.h_2<ScrollEvent>

        val flagSubject : fq4.d<Boolean>

        val snapRvSlideHelperSubject : fq4.d<SnapRvSlideHelper.SlideEvent>

        val screenOrientationListener: ScreenOrientationListener
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoTabContainerView{
        // attachToRoot is false, so the view is returned unattached for the caller to add.
        var view  = inflater.inflate(R.layout.matrix_video_tab_container,parentViewGroup,false)
        // The id is set in code, replacing any id the layout root declares.
        view.id = R.id.matrix_redtube_container_view
        // The cast throws if the layout root is not a VideoTabContainerView.
        return   view as VideoTabContainerView
    }

    /**
     * Merges the dependency contracts of the note card, comment, volume tip, image, like and
     * preload builders into one component.
     */
    public interface   Component : BaseComponent<VideoTabController>, NoteCardDeps, CommentDeps, VolumeTipBuilder.Dependency, ImageDeps, LikeDeps ,
        PreLoadRouter.PreLoadDependency

    public class ContainerHolder(controller: VideoTabController,view: VideoTabContainerView,pageIntent: PageIntent) : BaseHolder<VideoTabController>(controller) {

        @JvmField
        val containerView : VideoTabContainerView = view
        @JvmField
        val pageIntent =  pageIntent
    }
}

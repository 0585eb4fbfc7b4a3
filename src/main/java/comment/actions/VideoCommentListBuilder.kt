/*
 * Builds the video comment list unit. It starts a consume-health tracker seeded from the comment
 * info, inflates the list view and creates a controller. It then wires the view, the controller, a
 * per-build scope and the host's dependency into a CommentListComponent, and returns a linker
 * holding the view, controller and component. Dependency lists what the host must supply, and
 * CommentListComponent also serves as parent for the action, reply, header and footer panel
 * builders.
 */
package comment.actions

import actionpanel.ActionPanelBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.AtUserInfo
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.comment.list.VideoCommentListView
import com.xingin.matrix.comment.model.entities.CommentInfo
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import context.ContextWrapper
import app.comment.event.CommentEvent
import footerpanel.FooterPanelBuilder
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import goods.CommentGoodsData
import headerpanel.HeaderPanelBuilder
import like.CommentLikeEvent
import reply.CommentReplyStore
import replypanel.ReplyPanelBuilder
import share.ShareEvent
import track.TrackDataHelper
import java.util.Objects

/**
 * 评论列表构建器 - 构建评论列表组件实例
 */
class VideoCommentListBuilder(dependency: Dependency) :
    BaseBuilder2<VideoCommentListView, VideoCommentListLinker, VideoCommentListBuilder.Dependency>(dependency) {

    interface Dependency {
        fun getCommentInfo(): CommentInfo
        fun provideContextWrapper(): ContextWrapper
        fun getCommentLikeSubject(): fq4.d<CommentLikeEvent>
        fun getStickyTopSubject(): fq4.d<Triple<Int, Boolean, Int>>
        fun getShareSubject(): fq4.d<ShareEvent>
        fun getPageResultSubject(): fq4.b<CommentGoodsData>
        fun getAtUserSubject(): fq4.d<AtUserInfo>
        fun getCommentActionSubject(): fq4.h_2<CommentEvent>
        fun getNoteTimestamp(): Long
        fun getNoteFeed(): NoteFeed
        fun activity(): XhsActivity
        fun dialog(): AppCompatDialog
        fun getCommentLoader(): CommentReplyStore
        fun provideTrackDataHelper(): TrackDataHelper
    }

    /**
     * pageIndex may be null and is stored as is in the scope.
     */
    fun build(parentViewGroup: ViewGroup, pageIndex: Int?): VideoCommentListLinker {
        val commentConsumeHealthyTracker = CommentConsumeHealthyTracker()
        val info = this.dependency.getCommentInfo()
        commentConsumeHealthyTracker.setSourceClickTime(info.sourceClickTime)
        commentConsumeHealthyTracker.setShowCommentClickTime(info.showCommentClickTime)
        commentConsumeHealthyTracker.begin()
        // A null note source is passed as an empty string.
        val str: String = info.noteSource ?: ""
        commentConsumeHealthyTracker.setNoteSource(str)
        // Only a noteType exactly equal to "video" marks a video note, and null gives false.
        commentConsumeHealthyTracker.setVideoNote(info.noteType == "video")
        commentConsumeHealthyTracker.setDisplayFlags(true, false)
        // Both arguments come from the same anchor id. A blank id gives (false, true), and any
        // other id gives (true, false).
        commentConsumeHealthyTracker.setAnchorState(!info.anchorCommentId.isBlank(), info.anchorCommentId.isBlank())

        val createView = createView(parentViewGroup)
        val videoCommentListController = VideoCommentListController()
        val builder = comment.actions.CommentListComponent.Builder()
        val dependency = this.dependency
        // If the held dependency is null, this throws NullPointerException before the dependency
        // is stored.
        Objects.requireNonNull(dependency)
        builder.dependency = dependency

        // These values come from a fresh getCommentInfo call, with nulls turned into empty
        // strings. The source here is the info's source field, not the noteSource given to the
        // tracker.
        val noteType: String = this.dependency.getCommentInfo().noteType ?: ""
        val source: String = this.dependency.getCommentInfo().source ?: ""
        builder.scope =
            CommentListScope(createView, videoCommentListController, pageIndex,
                noteType, source, commentConsumeHealthyTracker)

        ah1.m1.e(builder.dependency, Dependency::class.java)
        val commentListComponent = comment.actions.CommentListComponent(
            builder.scope, builder.dependency)
        return VideoCommentListLinker(
            createView, videoCommentListController, commentListComponent)
    }

    /**
     * Inflates without attaching to the parent. The layout's root must be a VideoCommentListView,
     * or the cast throws.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoCommentListView {
        val inflate = inflater.inflate(
            R.layout.matrix_fragment_comment_list_layout_v2, parentViewGroup, false)
        return inflate as VideoCommentListView
    }

    /**
     * BaseRouter over the view and controller that also exposes the page index, note type, source
     * and tracker as JVM fields for the component.
     */
    class CommentListScope(
        view: VideoCommentListView,
        controller: VideoCommentListController,
        @JvmField val pageIndex: Int?,
        @JvmField val noteType: String,
        @JvmField val noteSource: String,
        @JvmField val healthyTracker: CommentConsumeHealthyTracker
    ) : BaseRouter<VideoCommentListView, VideoCommentListController>(view, controller)

    interface CommentListComponent : BaseComponent<VideoCommentListController>,
        ActionPanelBuilder.ParentComponent,
        ReplyPanelBuilder.ParentComponent,
        HeaderPanelBuilder.ParentComponent,
        FooterPanelBuilder.ParentComponent
}

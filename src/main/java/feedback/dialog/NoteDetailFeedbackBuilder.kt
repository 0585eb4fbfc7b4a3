package feedback.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.matrix.explorefeed.feedback.noteDetail.v2.dialog.NoteDetailFeedbackV2View
import com.xingin.matrix.feedback.R
import feedback.model.FeedbackBean

/** Builds the feedback panel (its view, controller and component) inside a bottom sheet. */
class NoteDetailFeedbackBuilder(dependency: FeedbackDependency) :
    BaseBuilder2<NoteDetailFeedbackV2View, FeedbackLinker, NoteDetailFeedbackBuilder.FeedbackDependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): NoteDetailFeedbackV2View =
        inflater.inflate(R.layout.matrix_note_detail_feedback_layout, parentViewGroup, false) as NoteDetailFeedbackV2View

    fun build(parentViewGroup: ViewGroup, activity: FragmentActivity, dialog: XhsBottomSheetDialog): FeedbackLinker {
        val view = createView(parentViewGroup)
        val controller = FeedbackPanelController()
        val module = FeedbackDialogScope(view, controller, activity, dialog, dependency.noteInfo())
        return FeedbackLinker(view, controller, FeedbackDialogComponent(module, dependency))
    }

    /** What the panel's opener gives it: the note, and the subjects the panel reports to. */
    interface FeedbackDependency {
        fun noteInfo(): FeedbackBean
        /** Receives what the panel asks of its host (download, report, exposure ... events). */
        fun feedbackEvents(): fq4.d<Any>
        fun dislikeEvents(): fq4.d<Unit>
        fun reportEvents(): fq4.d<Unit>
        /** Whether the host's share list is ready, so downloads go through the host. */
        fun shouldShowFeedback(): Boolean
    }

    interface FeedbackParentComponent : BaseComponent<FeedbackPanelController>

    /** The panel's view and controller, with the activity, sheet and note they are made for. */
    class FeedbackDialogScope(
        view: NoteDetailFeedbackV2View,
        controller: FeedbackPanelController,
        @JvmField val activity: FragmentActivity,
        @JvmField val dialog: XhsBottomSheetDialog,
        @JvmField val shareData: FeedbackBean
    ) : BaseRouter<NoteDetailFeedbackV2View, FeedbackPanelController>(view, controller)
}

class FeedbackLinker(view: NoteDetailFeedbackV2View, controller: FeedbackPanelController, component: FeedbackDialogComponent) :
    BaseComponent2<NoteDetailFeedbackV2View, FeedbackPanelController, FeedbackLinker, FeedbackDialogComponent>(view, controller, component)

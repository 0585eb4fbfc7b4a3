/*
 * Fills a CommonDialog with the feedback screen. createView supplies an empty FrameLayout.
 * attachTo then builds the component from the activity, items, dialog, request data and callback,
 * and creates the controller and router. It attaches the router, adds the router's view and ties
 * teardown to the dialog's dismissal.
 */
package detail.feedback

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import dialogkit.CommonDialog
import feedbackmodel.FeedbackReasonItem
import feedbackrequest.VideoFeedbackRequestData
import inject.BuilderRequirements
import router.VideoFeedbackPageRouter
import store.DetailStore

import java.util.Objects

class VideoFeedbackDialogProvider(
        private val activity: AppCompatActivity,
        private val items: List<FeedbackReasonItem>,
        private val requestData: VideoFeedbackRequestData,
        private val callBack: DetailStore<Unit>
) : CommonDialog.ContentBinder {

    override fun createView(context: Context): View {
        return FrameLayout(context)
    }

    override fun attachTo(dialog: Dialog, view: View) {
        // The cast holds because createView returns a FrameLayout.
        view as ViewGroup
        val paramsBuilder = FeedbackComponent.Builder()
        paramsBuilder.module = VideoFeedbackParams(activity, items, dialog, requestData, callBack)
        val builder = VideoFeedbackBuilder(FeedbackComponent(paramsBuilder.module))
        val checkOutRouter = builder
                .createView(view)
                .run {
                    val c = VideoFeedbackController()
                    val componentBuilder = FeedbackInjector.Builder()
                    val dependency = builder.getDependency()
                    Objects.requireNonNull(dependency)
                    componentBuilder.parentComponent = dependency
                    componentBuilder.module = VideoFeedbackBuilder.VideoFeedbackViewRouter(this, c, dialog)
                    // The parent component is checked against VideoFeedbackDependency before the
                    // router's injector is built from it.
                    BuilderRequirements.checkBuilderRequirement(componentBuilder.parentComponent, VideoFeedbackBuilder.VideoFeedbackDependency::class.java)
                    VideoFeedbackPageRouter(this, c, FeedbackInjector(componentBuilder.module, componentBuilder.parentComponent))
                }

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // There is no saved state to pass, so null is used.
        checkOutRouter.dispatchAttach(null)
        view.addView(checkOutRouter.view, layoutParams)

        // The listener receives the router, linking the screen's lifetime to the dialog's
        // dismissal.
        dialog.setOnDismissListener(DialogDismissListener(checkOutRouter))
    }
}

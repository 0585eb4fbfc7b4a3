/*
 * Creates the share-user section from the given pair of user info and jump, and places it right
 * after the report view in imageInfoLayout. The builder makes the view under that layout. The
 * component combines the builder's dependency with a holder of that view, the controller and the
 * pair. The linker is stored in shareController, added to the layout and then attached as a child.
 */
package app.notedetail.imageinfo

import android.widget.LinearLayout
import androidx.core.view.children
import com.xingin.entities.followfeed.ShareJump
import com.xingin.entities.followfeed.ShareUserInfo
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.imagecontent.report.NoteReportView
import imageevent.ImageInfoEvent
import sharelinker.ShareController
import shareuser.ShareUserBuilder
import shareuser.ShareUserComponent
import shareuser.ShareUserController

/**
 * Builds a new share-user section on an invoke while none is attached, and attaches it to the
 * controller.
 */
class ShareSectionBinder(
    private val controller: ImageInfoController2,
    private val shareUserInfo: Pair<ShareUserInfo?, ShareJump?>
) : Function1<ImageInfoEvent, Unit> {
    override fun invoke(event: ImageInfoEvent) {
        // An attached stored linker ends the call; a null or detached one is replaced by a new
        // build, so its earlier view is not reused.
        if (controller.shareController?.let { controller.children.contains(it) } == true) return

        val builder = ShareUserBuilder(controller.component)
        val shareUserView = builder.createView(controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout))
        val shareUserController = ShareUserController()
        val shareUserComponent = ShareUserComponent.Builder()
            .dependency(builder.dependency)
            .module(ShareUserBuilder.ShareUserHolder(shareUserView, shareUserController, shareUserInfo))
            .build()
        controller.shareController =
            ShareController(shareUserView, shareUserController, shareUserComponent)

        // 子控制器添加入布局中
        controller.shareController?.let { shareController ->
            // 插入到转载栏之后，找不到时追加到末尾
            val reportView = controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout).children.find { it is NoteReportView }
            // indexOfChild gives -1 when the report is absent, and that value is dropped.
            val reportViewIndex = controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout).indexOfChild(reportView).takeIf { it >= 0 }
            // A report view at index 0 gives 1, directly below it; no report view gives -1, and
            // addView appends at the end.
            val shareIndex = reportViewIndex?.let { it + 1 } ?: -1

            controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout).addView(shareController.view, shareIndex)

            controller.attachChild(shareController)
        }
    }
}

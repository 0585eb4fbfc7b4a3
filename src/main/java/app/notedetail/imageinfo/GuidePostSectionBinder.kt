/*
 * Adds the guide post section to imageInfoLayout on each ImageInfoEvent, building its linker once
 * and keeping it in guidePostController so later events reuse it.
 */
package app.notedetail.imageinfo

import android.widget.LinearLayout
import com.xingin.entities.followfeed.GuidePost
import com.xingin.matrix.notedetail.R
import datasource.ImageDataSource
import guidepost.GuidePostBuilder
import imageevent.ImageInfoEvent
import interact.InteractBuilder

class GuidePostSectionBinder(
    private val controller: ImageInfoController2,
    private val guidePost: GuidePost,
    private val dataSource: ImageDataSource
) : Function1<ImageInfoEvent, Unit> {
    override fun invoke(event: ImageInfoEvent) {

        val imageInfoLayout = controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout)

        // 手动添加指南贴
        if (controller.guidePostController == null) {
            // The cast throws if the controller's component is not an
            // InteractBuilder.ParentComponent.
            controller.guidePostController = GuidePostBuilder(controller.component).build(
                imageInfoLayout,
                guidePost,
                dataSource,
                "normal",
                (controller.component as InteractBuilder.ParentComponent).sourceType,
            )
        }

        // 子控制器添加入布局中
        controller.guidePostController?.let {
            // The children check keeps repeated events from attaching the linker or adding its
            // view a second time.
            if (!controller.children.contains(it)) {
                controller.attachChild(it)
                // Index 1 puts the view after the first child, so the layout must already hold at
                // least one child.
                imageInfoLayout.addView(it.view, 1)
            }
        }
    }

}

/*
 * Creates the co-produce child section for the image info layout when an ImageInfoEvent arrives,
 * and places it right after the report view. The builder makes the view under imageInfoLayout. The
 * component is wired from the builder's dependency plus a holder of that view, the interactor and
 * coProduceInfo. The resulting linker is stored in coProduceController before it is added to the
 * layout and attached.
 */
package app.notedetail.imageinfo

import android.widget.LinearLayout
import androidx.core.view.children
import com.xingin.entities.followfeed.CoProduceInMainState
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.imagecontent.report.NoteReportView
import coproduce.CoProduceBuilder
import coproduce.CoProduceComponent
import coproduce.CoProduceInteractor
import coproducelinker.CoProduceLinker
import imageevent.ImageInfoEvent

/**
 * Builds a new co-produce section on an invoke while none is attached, and attaches it to the
 * controller.
 */
class CoProduceSectionBinder(
    private val controller: ImageInfoController2,
    private val coProduceInfo: CoProduceInMainState
) : Function1<ImageInfoEvent, Unit> {
    override fun invoke(event: ImageInfoEvent) {
        // A stored linker that is still a child stops the call here; a null or detached one falls
        // through and is replaced by a fresh build.
        if (controller.coProduceController?.let { controller.children.contains(it) } == true) return
        val builder = CoProduceBuilder(controller.component)
        val group = builder.createView(controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout))
        val interactor = CoProduceInteractor()
        val coProduceComponent = CoProduceComponent.Builder()
            .dependency(builder.dependency)
            .module(CoProduceBuilder.Holder(group, interactor, coProduceInfo))
            .build()
        controller.coProduceController = CoProduceLinker(group, interactor, coProduceComponent)

        // 子控制器添加入布局中
        controller.coProduceController?.let { coProduceLinker ->
            // 插入到转载栏之后，找不到时追加到末尾
            val reportView = controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout).children.find { it is NoteReportView }
            // indexOfChild gives -1 when no report view exists, and that value is dropped.
            val reportViewIndex = controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout).indexOfChild(reportView).takeIf { it >= 0 }
            // A report view at index 2 gives 3, so the section sits just below it; no report view
            // gives -1, which addView treats as append.
            val coProduceIndex = reportViewIndex?.let { it + 1 } ?: -1

            controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout).addView(coProduceLinker.view, coProduceIndex)

            controller.attachChild(coProduceLinker)
        }
    }

}

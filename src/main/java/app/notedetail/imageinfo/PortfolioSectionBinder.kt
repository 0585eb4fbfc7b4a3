/*
 * Keeps the portfolio section in imageInfoLayout in step with portfolioInfo on each
 * ImageInfoEvent. The linker is built once and stored in portfolioController; later events only
 * add or remove its view and attach or detach it.
 */
package app.notedetail.imageinfo

import android.widget.LinearLayout
import com.xingin.entities.notedetail.PortfolioInfo
import com.xingin.matrix.notedetail.R
import imageevent.ImageInfoEvent
import portfolio.PortfolioBuilder
import portfolio.PortfolioComponent
import portfolio.PortfolioInteractor
import portfolio.PortfolioLinker

class PortfolioSectionBinder(
    private val controller: ImageInfoController2,
    private val portfolioInfo: PortfolioInfo?
) : Function1<ImageInfoEvent, Unit> {
    override fun invoke(event: ImageInfoEvent) {

        val imageInfoLayout = controller.view.findViewById<LinearLayout>(R.id.imageInfoLayout)

        // 作品集
        if (controller.portfolioController == null && portfolioInfo != null) {
            val builder = PortfolioBuilder(controller.component)
            val group = builder.createView(imageInfoLayout)
            val interactor = PortfolioInteractor()
            val portfolioComponent = PortfolioComponent.Builder()
                .dependency(builder.dependency)
                .module(PortfolioBuilder.Holder(group, interactor, portfolioInfo))
                .build()
            controller.portfolioController = PortfolioLinker(group, interactor, portfolioComponent)
        }

        // 子控制器添加入布局中
        controller.portfolioController?.let {
            // A null portfolioInfo removes an attached section, and a present one adds a detached
            // section at index 1, after the first child. The other two cases change nothing.
            if (controller.children.contains(it)) {
                if (portfolioInfo == null) {
                    imageInfoLayout.removeView(it.view)
                    controller.detachChild(it)
                }
            } else if (portfolioInfo != null) {
                imageInfoLayout.addView(it.view, 1)
                controller.attachChild(it)
            }
        }
    }

}

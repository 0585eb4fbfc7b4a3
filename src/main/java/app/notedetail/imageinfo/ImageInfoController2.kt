/*
 * Hosts the image note's info area and wires its child sections into imageInfoLayout.
 * attachSections runs a fixed sequence: text content, then report, then the interact block only
 * when transitions are unsupported, then the detail tab only when the arguments make it visible.
 * Each section is built the same way: inflate through its builder with a listener that adds the
 * view, assemble a component from the builder's dependency and a module, and attach the resulting
 * linker as a child. The nullable linker fields are shared with the section binders, which create,
 * attach or detach them later.
 */
package app.notedetail.imageinfo

import android.widget.LinearLayout
import args.isTabVisible
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.imagecontent.imageinfo.AsyncImageInfoView
import coproducelinker.CoProduceLinker
import extracontroller.ExtraController
import extraholder.ExtraHolder
import guidepost.GuidePostLinker
import imageevent.ImageInfoEvent
import interact.InteractBuilder
import interact.InteractComponent
import interact.InteractInteractor
import interact.InteractLinker
import mvp.MvpRouter as MvpController
import app.notedetail.tab.NoteDetailTabBuilder
import app.notedetail.tab.NoteDetailTabComponent
import app.notedetail.tab.NoteDetailTabInteractor
import notedetailtab.NoteDetailTabLinker
import portfolio.PortfolioLinker
import relatedsearch.RelatedSearchBuilder
import report.ReportBuilder
import report.ReportComponent
import report.ReportInteractor
import report.ReportLinker
import section.SectionBuilder
import sharelinker.ShareController
import textcontent.TextContentBuilder
import textcontent.TextContentInteractor
import textcontent.TextContentLinker
import textcontent.TextContentRouter
import transition.TransitionHelper

class ImageInfoController2(
    controller: NoteDetailImageInfoController,
    component: ImageInfoController.ImageInfoComponent
) : MvpController<AsyncImageInfoView, NoteDetailImageInfoController, ImageInfoController2, ImageInfoController.ImageInfoComponent>(controller, component) {

    /**
     * Serves both as the inflater and as the dependency source for the text content component.
     */
    val textContentComponent = TextContentBuilder(component) // 图片笔记文本
    /**
     * Stays null until attachTextContent runs; once set, later calls build nothing.
     */
    var textContentController: TextContentLinker? = null

    val relatedSearchComponent = RelatedSearchBuilder(component) // 关键词搜索

    val sectionComponent = SectionBuilder(component) // 图片笔记标签

    val reportComponent = ReportBuilder(component) // 图片原创、转载区域

    /**
     * Set, attached and detached by PortfolioSectionBinder according to its portfolio info.
     */
    var portfolioController: PortfolioLinker? = null // 作品集

    /**
     * Built once by GuidePostSectionBinder and reused on later events.
     */
    var guidePostController: GuidePostLinker? = null // 指南贴

    var extraHolder: ExtraHolder? = null
    var extraController: ExtraController? = null

    val tabComponent = NoteDetailTabBuilder(component) // 详情页tab

    /**
     * Replaced by ShareSectionBinder whenever the stored one is not an attached child.
     */
    var shareController: ShareController? = null

    /**
     * Follows the same rebuild rule as shareController, applied by CoProduceSectionBinder.
     */
    var coProduceController: CoProduceLinker? = null

    // 数据同步
    val eventSubject = fq4.b<ImageInfoEvent>()

    fun attachTextContent(parent : LinearLayout)// 图文笔记文本部分
    {
        if (textContentController == null) {
            val builder = textContentComponent
            val textInteractor = TextContentInteractor()
            // The view reaches parent only through this listener. The listener then resumes the
            // activity's postponed enter transition when transitions are supported; a null
            // activity skips that step.
            val presenter = builder.inflate(
                R.layout.matrix_layout_r10_note_detail_text_content,
                parent,
                listener = {
                    parent.addView(it)
                    if (TransitionHelper.isTransitionSupported()) {
                        controller.hostView.activity?.startPostponedEnterTransition()
                    }
                }
            )

            val textComponent = TextContentRouter.Builder()
                .dependency(builder.dependency)
                .module(TextContentBuilder.Module(textInteractor, presenter))
                .build()
            // Storing and attaching happen in one step, so the null check above also stops a
            // second attach.
            textContentController =
                TextContentLinker(textInteractor, textComponent)
                    .apply { attachChild(this) }
        }
    }


    // 此处暂不考虑插入section的位置关系，仅在原section都传承xml结构的前提下顺序插入
    fun attachSections() { // 可关联业务与顺序

        val imageInfoLayout = view.findViewById<LinearLayout>(R.id.imageInfoLayout)

        // This attach is guarded, so a repeated attachSections adds no second text section, while
        // the report and later sections are built again.
        attachTextContent(imageInfoLayout)

        val reportComponentNow = reportComponent

        val reportInteractor = ReportInteractor()
        // The listener emits ImageInfoEvent.Default on eventSubject only after the report view is
        // added, so handlers of that event can already find the report in imageInfoLayout.
        reportComponentNow.inflate(
            R.layout.matrix_layout_r10_note_detail_report,
            imageInfoLayout,
            listener = {
                imageInfoLayout.addView(it)
                eventSubject.a(ImageInfoEvent.Default)
            }
        ).let {
            val r = ReportComponent.Builder()
                .dependency(reportComponentNow.dependency)
                .module(ReportBuilder.Module(reportInteractor, it))
                .build()
            attachChild(
                ReportLinker(reportInteractor, r)
            )
        }

        // 如果不支持转场动画，就不对interact_component做特殊处理了。
        if (!TransitionHelper.isTransitionSupported()) {
            // The cast throws if component is not an InteractBuilder.ParentComponent.
            val interactBuilder = InteractBuilder(component as InteractBuilder.ParentComponent)
            val interactInteractor = InteractInteractor()
            interactBuilder
                .inflate(
                    R.layout.matrix_interact_component_holder_layout,
                    imageInfoLayout,
                    listener = {
                        imageInfoLayout.addView(it)
                    }
                )
                .let {
                    attachChild(
                        InteractLinker(
                            interactInteractor,
                            InteractComponent.Builder()
                                .dependency(interactBuilder.dependency)
                                .module(InteractBuilder.Holder(it, interactInteractor)).build()
                        )
                    )
                }
        }

        if (component.arguments.isTabVisible()) {
            val tabInteractor = NoteDetailTabInteractor()
            val tabPresenter = tabComponent.inflate(
                com.xingin.matrix.comment.R.layout.matrix_note_detail_tab,
                imageInfoLayout,
                listener = NoteDetailTabAdder(imageInfoLayout, this@ImageInfoController2)
            )
            val tabDetailComponent = NoteDetailTabComponent.Builder()
                .dependency(tabComponent.dependency)
                .module(NoteDetailTabBuilder.NoteDetailTabScope(tabInteractor, tabPresenter))
                .build()
            attachChild(NoteDetailTabLinker(tabInteractor, tabDetailComponent))
        }
    }

}

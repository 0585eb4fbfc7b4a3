/*
 * Assembles the report area's unit. ReportBuilder makes its presenter through newPresenter, and
 * Module pairs that presenter with the interactor. ReportComponent.inject gives the presenter to
 * the interactor, and ReportLinker joins interactor and component.
 */
package report

import asyncmvp.ComponentBuilder
import asyncmvp.MvpBuilder
import asyncmvp.MvpPresenter
import asyncmvp.SectionController
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.notedetail.imagecontent.report.NoteReportView

/** The image note's report area (original or reposted), under its text. */
class ReportBuilder(dependency: ParentComponent) :
    MvpBuilder<NoteReportView, ReportLinker, ReportBuilder.ParentComponent, MvpPresenter<NoteReportView>>(dependency) {
    override fun newPresenter() = MvpPresenter<NoteReportView>()

    /**
     * Empty: the area asks nothing of its parent.
     */
    interface ParentComponent

    class Module(@JvmField val interactor: ReportInteractor, @JvmField val presenter: MvpPresenter<NoteReportView>)
}

class ReportComponent(private val module: ReportBuilder.Module, dependency: ReportBuilder.ParentComponent) : BaseComponent<ReportInteractor> {
    @Suppress("UNCHECKED_CAST")
    override fun inject(controller: ReportInteractor) {
        // The cast is unchecked and, by erasure, never fails at run time; the interactor gets the
        // module's presenter object itself.
        controller.presenter = module.presenter as MvpPresenter<android.view.View>
    }

    /**
     * The component is made through ReportComponent's constructor, passed as a reference.
     */
    class Builder : ComponentBuilder<ReportBuilder.ParentComponent, ReportBuilder.Module, ReportComponent>(::ReportComponent)
}

class ReportInteractor : SectionController<ReportInteractor, ReportLinker>()

class ReportLinker(interactor: ReportInteractor, component: ReportComponent) :
    BaseComponent2<NoteReportView, ReportInteractor, ReportLinker, ReportComponent>(interactor, component)

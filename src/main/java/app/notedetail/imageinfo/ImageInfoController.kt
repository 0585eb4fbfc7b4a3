/*
 * Builds the image-info section of the note detail page. createView first asks ViewInflater for a
 * ready-made layout. If it gets one, it sizes the view and wraps it in a new presenter; if not, it
 * falls back to buildView. In both cases a new NoteDetailImageInfoController and the presenter go
 * into an ImageInfoHolder, which becomes the module of a NoteDetailComponentImpl along with the
 * dependency. The controller and component are returned together as ImageInfoController2.
 */
package app.notedetail.imageinfo

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import arguments.ArgumentsHolder
import asyncmvp.MvpBuilder
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.imagecontent.imageinfo.AsyncImageInfoView
import componentcheck.RequirementChecks
import contextwrapper.ContextWrapper
import detailevent.NoteDetailEvent
import feedback.FeedbackBean
import gv.GvComponent
import imageconfig.ImageInfoConfig
import leadinfo.LeadInfoModel
import mv.MvComponent
import mvp.BaseComponent
import mvp.BaseHolder
import notedata.NoteDataManager
import app.notedetail.tab.NoteDetailTabBuilder
import notedetailtype.NoteDetailState
import noteroute.NoteRouteHelper
import notesource.ImageInfoDetailRouter
import notesource.NoteFeedSource
import nv.NvComponent
import observable.ClickObservable
import ov.OvComponent
import pu.PuComponent
import pv.PvComponent
import rg.RgComponent
import ru.RuComponent
import rxsubject.ActionObservable
import rxsubject.DetailStore
import rxsubject.EventSubject
import rxsubject.ObservableSubject
import shareuser.ShareUserBuilder
import sizechange.SizeChangeEvent
import su.SuComponent
import tracking.TrackDataHelper
import viewcache.ViewInflater
import yt.YtComponent
import java.util.Objects

class ImageInfoController(dependency: ImageInfoController.ImageInfoDependency) :
    MvpBuilder<AsyncImageInfoView, ImageInfoController2, ImageInfoController.ImageInfoDependency, ImageInfoPresenter>(dependency) {

    override fun newPresenter(): ImageInfoPresenter {
        // Returns a presenter with no view attached; createView sets up its own presenter instead.
        return ImageInfoPresenter()
    }

    public override fun createView(parentViewGroup: ViewGroup, viewFactoryCallback: (AsyncImageInfoView) -> Unit): ImageInfoController2 {
        val controller = NoteDetailImageInfoController()
        val layoutID = R.layout.matrix_layout_r10_note_detail_image_info
        // A null result means no ready view was available, which sends control to the buildView
        // branch below.
        var asyncView: View? = ViewInflater.inflate(layoutID)
        if (asyncView != null) {
            // The view has not been added through the parent, so full width and wrapped height are
            // set explicitly before the callback sees it.
            asyncView!!.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            viewFactoryCallback.invoke(asyncView as AsyncImageInfoView)
        }
        var presenter: ImageInfoPresenter? = null
        if (asyncView != null) {
            presenter = ImageInfoPresenter()
            presenter.view = asyncView as AsyncImageInfoView
            // Marks that the view came from ViewInflater rather than from buildView.
            presenter.isInflatedView = true
        } else {
            // On this path viewFactoryCallback is handed to buildView, not invoked here.
            presenter = buildView<ImageInfoPresenter>(layoutID, parentViewGroup, viewFactoryCallback)
        }
        // Fill the component builder by hand and check that the dependency is set
        val scopeBuilder = NoteDetailComponentImpl.Builder()
        val imageInfoDependency = dependency
        // A null dependency throws NullPointerException here, before any component is built.
        Objects.requireNonNull(imageInfoDependency)
        scopeBuilder.dependencies = imageInfoDependency
        scopeBuilder.module = ImageInfoHolder(controller, presenter)
        RequirementChecks.requireSet(scopeBuilder.dependencies, ImageInfoDependency::class.java)
        // The component gets the holder, so it can reach both the controller and the presenter,
        // along with the host dependency.
        val component = NoteDetailComponentImpl(scopeBuilder.module, scopeBuilder.dependencies)
        return ImageInfoController2(controller, component)
    }

    /**
     * The streams, stores, routers and helpers the host must supply. Several of them are
     * DetailStore or ObservableSubject instances shared with other sections.
     */
    interface ImageInfoDependency {
        fun getNoteDataSubject(): DetailStore<NoteDataManager>
        fun getImageInfoLinker(): ImageInfoDetailRouter
        fun getEmptySubject(): ObservableSubject<Unit>
        fun getNoteFeedSource(): NoteFeedSource
        fun getNoteAuthorRouter(): NoteRouteHelper
        fun getFeedbackBean(): FeedbackBean
        fun getNoteStateProvider(): NoteDetailState
        fun getLeadInfoSubject(): ObservableSubject<BulletCommentLead>
        fun getActionObservable(): ActionObservable<Any>
        fun getArguments(): ArgumentsHolder
        fun getScreenWidthSubject(): ClickObservable<Int>
        fun imageGalleryActionSubject(): DetailStore<Any>
        fun getPageActionSubject(): DetailStore<Any>
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        fun getLeadStream(): ObservableSubject<LeadInfoModel>
        fun getImageSizeStream(): ClickObservable<SizeChangeEvent>
        fun getDetailClickRelay(): EventSubject<NoteDetailEvent>
        fun getTrackHelper(): ImageInfoConfig
    }

    /**
     * Because it extends the child component interfaces, one component object can be passed
     * wherever any of those child components is expected.
     */
    interface ImageInfoComponent :
        BaseComponent<NoteDetailImageInfoController>,
        PvComponent,
        NvComponent,
        MvComponent,
        OvComponent,
        NoteDetailTabBuilder.NoteDetailTabComponent,
        SuComponent,
        ShareUserBuilder.Dependency,
        RuComponent,
        RgComponent,
        YtComponent,
        PuComponent, GvComponent

    /**
     * Exposes the presenter as a plain Java field next to the controller that BaseHolder keeps.
     */
    class ImageInfoHolder(controller: NoteDetailImageInfoController, @JvmField val presenter: ImageInfoPresenter) : BaseHolder<NoteDetailImageInfoController>(controller)
}

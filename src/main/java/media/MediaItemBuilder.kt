/*
 * Builds a note card's media part: a full-size XYImageView that shows the cover of each note the
 * card binds. The builder inflates the view. DaggerMediaItemComponent, made through its Builder
 * from the card's dependency and a module, gives the controller a presenter over that view and the
 * card's update stream. The controller subscribes to that stream in onAttach, for as long as its
 * scope lasts. inject must therefore run before onAttach, because the stream field is lateinit.
 */
package media

import android.view.LayoutInflater
import android.view.ViewGroup
import com.xingin.entities.NoteItemBean
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.widgets.XYImageView
import gp4.s_2
import rxext.subscribeWithScope

/** The media part of a note card: the note's cover, shown as the card's note is bound. */
class MediaItemBuilder(dependency: Dependency) : BaseBuilder2<XYImageView, MediaItemLinker, MediaItemBuilder.Dependency>(dependency) {

    /**
     * Built in code instead of inflated from a layout, and set to fill its parent both ways.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): XYImageView =
        XYImageView(parentViewGroup.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    /** What the card gives its media: the card's stream of bound notes. */
    interface Dependency {
        /**
         * Each emission carries a position supplier, the bound note and a third value; the
         * controller reads only the note.
         */
        fun getUpdateDateObservable(): s_2<Triple<() -> Int, NoteItemBean, Any>>
    }

    /**
     * Holds the view that inject wraps in the controller's presenter.
     */
    class Module(val view: XYImageView, val controller: MediaItemController)
}

class MediaItemController : Controller<BasePresenter<XYImageView>, MediaItemController, MediaItemLinker>() {
    /**
     * Set by DaggerMediaItemComponent.inject; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var updateDateObservable: s_2<Triple<() -> Int, NoteItemBean, Any>>

    override fun onAttach(savedInstanceState: android.os.Bundle?) {
        super.onAttach(savedInstanceState)
        // getOrNull guards a cover index that is out of range: coverImageIndex 3 with two images
        // sets nothing, and the view keeps whatever it showed before.
        updateDateObservable.subscribeWithScope(this) { (_, note, _) ->
            note.imagesList.getOrNull(note.coverImageIndex)?.let { presenter.view.setImageURI(it.realUrl) }
        }
    }
}

class MediaItemLinker(view: XYImageView, controller: MediaItemController, component: DaggerMediaItemComponent) :
    BaseComponent2<XYImageView, MediaItemController, MediaItemLinker, DaggerMediaItemComponent>(view, controller, component)

/** Wires a MediaItemController from its module and the card it is part of. */
class DaggerMediaItemComponent private constructor(
    private val dependency: MediaItemBuilder.Dependency,
    private val module: MediaItemBuilder.Module
) : BaseComponent<MediaItemController> {

    override fun inject(controller: MediaItemController) {
        controller.presenter = BasePresenter(module.view)
        controller.updateDateObservable = dependency.getUpdateDateObservable()
    }

    class Builder {
        private var dependency: MediaItemBuilder.Dependency? = null
        private var module: MediaItemBuilder.Module? = null

        fun dependency(dependency: MediaItemBuilder.Dependency) = apply { this.dependency = dependency }

        fun module(module: MediaItemBuilder.Module) = apply { this.module = module }

        /**
         * Fails with IllegalStateException naming the missing part if dependency or module was not
         * set.
         */
        fun build() = DaggerMediaItemComponent(
            checkNotNull(dependency) { "dependency must be set" },
            checkNotNull(module) { "module must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

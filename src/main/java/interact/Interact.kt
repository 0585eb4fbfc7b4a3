/*
 * Wires the interact section of an image note body. The builder makes a plain presenter, and a
 * Holder pairs a presenter with an interactor. InteractComponent, which its Builder creates from
 * the parent component and a holder, injects the holder's presenter into the interactor. The
 * linker joins that interactor and component.
 */
package interact

import android.view.View
import asyncmvp.ComponentBuilder
import asyncmvp.MvpBuilder
import asyncmvp.MvpPresenter
import asyncmvp.SectionController
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import noteargs.NoteDetailArguments

/** The interact area of an image note's body, where page transitions are not supported. */
class InteractBuilder(dependency: ParentComponent) :
    MvpBuilder<View, InteractLinker, InteractBuilder.ParentComponent, MvpPresenter<View>>(dependency) {
    override fun newPresenter() = MvpPresenter<View>()

    interface ParentComponent {
        // Implementers must supply this, because sourceType reads the arguments' source through it
        // on every access.
        fun getArguments(): NoteDetailArguments

        /** The source the page was opened from. */
        val sourceType: String get() = getArguments().source
    }

    class Holder(@JvmField val presenter: MvpPresenter<View>, @JvmField val interactor: InteractInteractor)
}

class InteractComponent(private val holder: InteractBuilder.Holder, dependency: InteractBuilder.ParentComponent) : BaseComponent<InteractInteractor> {
    override fun inject(controller: InteractInteractor) {
        controller.presenter = holder.presenter
    }

    class Builder : ComponentBuilder<InteractBuilder.ParentComponent, InteractBuilder.Holder, InteractComponent>(::InteractComponent)
}

class InteractInteractor : SectionController<InteractInteractor, InteractLinker>()

class InteractLinker(interactor: InteractInteractor, component: InteractComponent) :
    BaseComponent2<View, InteractInteractor, InteractLinker, InteractComponent>(interactor, component)

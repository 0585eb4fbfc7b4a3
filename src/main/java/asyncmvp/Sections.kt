// What the sections of a note's body share: their components' builders and plain parts.
package asyncmvp

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.Controller

/** Makes a component from its module and its parent's dependency, as a generated builder does. */
open class ComponentBuilder<D, M, C>(private val make: (M, D) -> C) {
    private var dependency: D? = null
    private var module: M? = null

    fun dependency(dependency: D) = apply { this.dependency = dependency }

    fun module(module: M) = apply { this.module = module }

    fun build(): C = make(module!!, dependency!!)
}

/** Gives a section's controller a presenter over the section's view. */
open class SectionComponent<C : Controller<*, *, *>>(private val view: View) : BaseComponent<C> {
    @Suppress("UNCHECKED_CAST")
    override fun inject(controller: C) {
        (controller as Controller<MvpPresenter<View>, *, *>).presenter = MvpPresenter<View>().also { it.view = view }
    }
}

/** The controller of a section that only shows its view. */
open class SectionController<C, L> : Controller<MvpPresenter<View>, C, L>()

/** A vertical section view made in code. */
open class SectionView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }
}

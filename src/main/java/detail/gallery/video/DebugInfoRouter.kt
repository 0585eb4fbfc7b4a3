/*
 * Binds the debug button view, its interactor and the parent component into the router that
 * DebugInfoController.build returns.
 */
package detail.gallery.video

import android.widget.TextView
import linker.BaseComponent2

class DebugInfoRouter(
    view: TextView,
    presenter: DebugInfoInteractor,
    component: DebugInfoController.ParentComponent
) : BaseComponent2<TextView, DebugInfoInteractor, DebugInfoRouter, DebugInfoController.ParentComponent>(view, presenter, component)

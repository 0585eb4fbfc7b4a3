/*
 * Presenter that simply wraps the debug button TextView for the interactor.
 */
package detail.gallery.video

import android.widget.TextView
import linker.BasePresenter

class DebugInfoView(view: TextView) : BasePresenter<TextView>(view)

package linker

import android.view.View
import com.xingin.foundation.framework.v2.BaseComponent2
import header.NnsDetailHeaderBuilder
import header.NnsDetailHeaderPresenter

/** The NNS detail page's header unit. */
class NnsDetailHeaderLinker(view: View, controller: NnsDetailHeaderPresenter, component: NnsDetailHeaderBuilder.Component) :
    BaseComponent2<View, NnsDetailHeaderPresenter, NnsDetailHeaderLinker, NnsDetailHeaderBuilder.Component>(view, controller, component)

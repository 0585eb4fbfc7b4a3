package footerpanel

import listend.ListEndBuilder

/** The footer panel of a comment list: the row at its end. */
object FooterPanelBuilder {
    interface ParentComponent : ListEndBuilder.ParentComponent
}

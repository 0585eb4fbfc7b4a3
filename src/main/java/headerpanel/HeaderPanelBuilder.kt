package headerpanel

import headerbuilder.HeaderBuilder

/** The header panel of a comment list: its header row. */
object HeaderPanelBuilder {
    interface ParentComponent : HeaderBuilder.ParentComponent
}

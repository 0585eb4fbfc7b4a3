package actionpanel

import emptystate.EmptyStateBuilder

/** The action panel of a comment list: its empty state, which asks for a first comment. */
object ActionPanelBuilder {
    interface ParentComponent : EmptyStateBuilder.ParentComponent
}

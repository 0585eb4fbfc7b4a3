package emptystate

/** The row a comment panel's list shows in place of comments it has none of. */
class EmptyStateItem

/** The empty-state row, as a unit of its own. */
object EmptyStateBuilder {
    interface ParentComponent
}

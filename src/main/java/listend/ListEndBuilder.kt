package listend

/** The row at the end of a comment panel's list, as a unit of its own. */
object ListEndBuilder {
    interface ParentComponent
}

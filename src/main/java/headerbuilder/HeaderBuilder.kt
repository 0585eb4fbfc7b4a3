package headerbuilder

/** The header row of a comment panel's list, as a unit of its own. */
object HeaderBuilder {
    /** What the header row gets from the list it is in. */
    interface ParentComponent
}

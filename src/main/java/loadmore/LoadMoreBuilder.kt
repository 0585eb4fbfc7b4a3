package loadmore

/** The load-more row of a comment panel's list, as a unit of its own. */
object LoadMoreBuilder {
    /** What the row gets from its list: where a tap on it asks for the next page. */
    interface ParentComponent {
        fun getLoadingSubject(): fq4.h_2<Unit>
    }
}

package adapterhost

/** A comment list that knows whether one of its comments is pinned (sticky top). */
interface AdapterHost {
    fun hasStickyTop(): Boolean
}

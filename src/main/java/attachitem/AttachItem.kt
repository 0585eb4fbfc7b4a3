package attachitem

/** The unit of a feed row that attaches a child to its parent row. */
class AttachItemBuilder {
    interface Dependency
}

/** A row binder that attaches its rows' children through attachChild, asking isAttach first. */
class AttachItemBinder(
    val dependency: AttachItemBuilder.Dependency,
    val attachChild: (Any?) -> Unit,
    val isAttach: (Any?) -> Boolean
)

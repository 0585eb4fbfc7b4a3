package linkitem

import parentitem.ParentItemBuilder

/** The unit of a feed row that links to another page. */
class LinkItemBuilder {
    interface Dependency
}

/** A row binder of link rows, built over its parent row's dependency. */
class LinkItemBinder(
    val dependency: ParentItemBuilder.Dependency,
    val attachChild: (Any?) -> Unit,
    val isAttach: (Any?) -> Boolean
)

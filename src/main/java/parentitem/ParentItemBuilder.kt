package parentitem

/** The unit of a feed row that holds child rows. */
class ParentItemBuilder {
    interface Dependency
}

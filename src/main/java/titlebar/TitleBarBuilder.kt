package titlebar

/** The title bar unit of a note item; the item's component is its dependency. */
class TitleBarBuilder {
    interface TitleBarDependency
}

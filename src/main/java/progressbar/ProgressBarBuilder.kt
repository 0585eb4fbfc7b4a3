package progressbar

/** The progress bar unit of a note item; the item's component is its dependency. */
class ProgressBarBuilder {
    interface ProgressBarDependency
}

package selection

/** The row a selection list shows when it has nothing to select. */
class SelectionEmptyItem

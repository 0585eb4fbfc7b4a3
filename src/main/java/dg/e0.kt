package dg

/** A class that BindUtils.CLASS_FILTER looks for by its Class (shrunk name); nothing in the tree says more of it. */
class e0

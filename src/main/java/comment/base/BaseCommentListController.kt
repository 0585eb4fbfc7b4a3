package comment.base

import listcontroller.AdapterController

/** The controller of a comment page: it holds the adapter of the page's comment list. */
abstract class BaseCommentListController<P, C, L> : AdapterController<P, C, L>()

package replypanel

import loadmore.LoadMoreBuilder

/** The reply panel of a comment list: its load-more row. */
object ReplyPanelBuilder {
    interface ParentComponent : LoadMoreBuilder.ParentComponent
}

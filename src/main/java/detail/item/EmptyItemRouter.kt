/*
 * Ties the empty item's view, controller and link together, adding no behavior beyond
 * BaseComponent2.
 */
package detail.item

import com.xingin.matrix.detail.item.empty.DetailFeedEmptyItemView
import framework.BaseComponent2

class EmptyItemRouter(view: DetailFeedEmptyItemView, controller: EmptyItemController,
                      link: EmptyItemBuilder.EmptyItemLink) :
    BaseComponent2<DetailFeedEmptyItemView, EmptyItemController, EmptyItemRouter, EmptyItemBuilder.EmptyItemLink>(view, controller, link)

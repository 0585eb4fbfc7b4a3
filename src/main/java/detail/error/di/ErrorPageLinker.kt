package detail.error.di

import com.xingin.matrix.detail.item.error.DetailFeedErrorItemView
import linker.BaseComponent2

/**
 * 错误页面 Linker
 */
class ErrorPageLinker(view: DetailFeedErrorItemView,
                      controller: ErrorPageController,
                      subcomponent: ErrorPageBuilder.ErrorPageSubcomponent): BaseComponent2<DetailFeedErrorItemView,
    ErrorPageController,
    ErrorPageLinker,
    ErrorPageBuilder.ErrorPageSubcomponent>(view, controller, subcomponent) {

}

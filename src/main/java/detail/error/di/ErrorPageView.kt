/*
 * Presenter that only wraps the error row view.
 */
package detail.error.di

import com.xingin.matrix.detail.item.error.DetailFeedErrorItemView
import linker.BasePresenter

class ErrorPageView(view: DetailFeedErrorItemView) : BasePresenter<DetailFeedErrorItemView>(view)

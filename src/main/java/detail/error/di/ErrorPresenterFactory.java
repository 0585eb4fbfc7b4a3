/*
 * Creates the error page presenter from the holder's view, cast to DetailFeedErrorItemView; any
 * other view type throws ClassCastException.
 */
package detail.error.di;

import com.xingin.matrix.detail.item.error.DetailFeedErrorItemView;

import javax.inject.Provider;

public final class ErrorPresenterFactory implements Provider {
    public final ErrorPageBuilder.ErrorPageHolder module;

    public ErrorPresenterFactory(ErrorPageBuilder.ErrorPageHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Builds a new instance per call; reuse comes only from the memoizing wrapper.
        return new ErrorPageView((DetailFeedErrorItemView) module.getView());
    }
}

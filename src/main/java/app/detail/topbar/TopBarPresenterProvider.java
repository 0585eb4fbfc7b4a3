/*
 * Builds a TopBarViewController around the scope's view on each get call; a view that is not a
 * TopBarV2View throws ClassCastException here.
 */
package app.detail.topbar;

import com.xingin.matrix.detail.page.topbarv2.TopBarV2View;

import javax.inject.Provider;

public final class TopBarPresenterProvider implements Provider<TopBarViewController> {
    public final TopBarBuilder.TopBarScope module;

    public TopBarPresenterProvider(TopBarBuilder.TopBarScope module) {
        this.module = module;
    }

    @Override
    public final TopBarViewController get() {
        return new TopBarViewController((TopBarV2View) module.getView());
    }
}

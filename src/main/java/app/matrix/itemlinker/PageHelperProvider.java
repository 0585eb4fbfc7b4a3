/*
 * Builds a new PageHelper per get(); the component's memoizing wrapper turns this into a single
 * instance per component.
 */
package app.matrix.itemlinker;

import pager.PageHelper;

import javax.inject.Provider;

public final class PageHelperProvider implements Provider<PageHelper> {
    public final ItemBuilder.ItemScope module;

    public PageHelperProvider(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public PageHelper get() {
        // Both parameters at their defaults
        return new PageHelper();
    }
}

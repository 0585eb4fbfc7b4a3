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
        // Kotlin default-argument constructor; mask 3 leaves both parameters at their defaults
        return new PageHelper(null, 0, 3, null);
    }
}

package app.caldalix.injection;

import javax.inject.Provider;

public final class FeedPresenterProvider implements Provider{
    public final DanmakuBuilder.DanmakuViewScope module;

    public FeedPresenterProvider(DanmakuBuilder.DanmakuViewScope module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // The module's view group is read at get() time, not when the provider is constructed.
        return new DanmakuPresenter(module.getViewGroup());
    }
}

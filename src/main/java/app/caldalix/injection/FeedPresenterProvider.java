package app.caldalix.injection;

import javax.inject.Provider;

public final class FeedPresenterProvider implements Provider{
    public final DanmakuBuilder.ProviderModule module;

    public FeedPresenterProvider(DanmakuBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // module.view is read at get() time, not when the provider is constructed.
        return new DanmakuPresenter(module.view);
    }
}

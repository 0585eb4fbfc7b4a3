package app.danmaku.feed;

import javax.inject.Provider;

public final class PresenterProvider implements Provider {
    public final DanmakuBuilder.Holder module;

    public PresenterProvider(DanmakuBuilder.Holder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Builds a new presenter on each call, over the module's view.
        return new DanmakuPresenter(this.module.getView());
    }
}

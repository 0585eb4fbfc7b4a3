package app.danmaku.feed;

import javax.inject.Provider;

public final class PresenterProvider implements Provider {
    public final VideoFeedDanmakuBuilder.DanmakuModule module;

    public PresenterProvider(VideoFeedDanmakuBuilder.DanmakuModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Builds a new presenter on each call. The module's view must be a VideoFeedDanmakuView,
        // or the cast throws.
        return new DanmakuPresenter((VideoFeedDanmakuView) this.module.getView());
    }
}

/*
 * Builds a new VideoFeedPresenter on each get call from the module's view cast to ViewGroup; a
 * view of another type throws ClassCastException.
 */
package app.feeddetail.di;

import android.view.ViewGroup;

import javax.inject.Provider;

public final class PresenterProvider implements Provider {
    public final VideoFeedBuilder.VideoFeedViewScope module;

    public PresenterProvider(VideoFeedBuilder.VideoFeedViewScope providerModule) {
        this.module = providerModule;
    }

    @Override
    public Object get() {
        return new VideoFeedPresenter((ViewGroup) this.module.getView());
    }
}

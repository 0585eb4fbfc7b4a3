/*
 * Supplies a new ObservableSubject on each get call; get uses the view-scope module only to check
 * it is non-null, throwing NullPointerException otherwise.
 */
package app.feeddetail.di;

import java.util.Objects;

import javax.inject.Provider;

import subjects.ObservableSubject;

public final class DataSubjectProvider implements Provider {
    public final VideoFeedBuilder.VideoFeedViewScope module;

    public DataSubjectProvider(VideoFeedBuilder.VideoFeedViewScope providerModule) {
        this.module = providerModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new ObservableSubject();
    }
}

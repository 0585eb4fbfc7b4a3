package app.feeddetail.di;

import java.util.Objects;

import javax.inject.Provider;

import subjects.ObservableSubject;

public final class EventSubjectProvider implements Provider {
    public final FeedDetailBuilder.ProviderModule module;

    public EventSubjectProvider(FeedDetailBuilder.ProviderModule providerModule) {
        this.module = providerModule;
    }

    /**
     * The module is only checked for null and is otherwise unused. Every call creates a new
     * subject.
     */
    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new ObservableSubject();
    }
}

/*
 * Builds a new HeaderPresenter around the streams module's view each time get runs. Caching is
 * left to the component's DoubleCheck wrapper.
 */
package chat.di;

import javax.inject.Provider;

public final class PresenterProvider implements Provider {
    public final HeaderBuilder.HeaderStreams module;

    public PresenterProvider(HeaderBuilder.HeaderStreams headerStreams) {
        this.module = headerStreams;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new HeaderPresenter(this.module.getView());
    }
}

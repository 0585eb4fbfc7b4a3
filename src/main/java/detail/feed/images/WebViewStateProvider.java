/*
 * Returns a new WebViewState on each get() call. The module is checked for null but supplies no
 * value to the created state.
 */
package detail.feed.images;

import webview.WebViewState;

import java.util.Objects;

import javax.inject.Provider;

public final class WebViewStateProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public WebViewStateProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new WebViewState();
    }
}

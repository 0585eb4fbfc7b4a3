/*
 * Returns a new ViewModelHolder on each get() call. The module is checked for null but contributes
 * nothing to the result.
 */
package detail.feed.images;

import viewmodel.ViewModelHolder;

import java.util.Objects;

import javax.inject.Provider;

public final class ViewModelProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public ViewModelProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new ViewModelHolder();
    }
}

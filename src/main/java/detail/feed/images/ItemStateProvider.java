/*
 * Passes the module's itemStateSubject, an fq4.b typed to ItemState, to injection. The field is
 * read on each get() instead of being cached.
 */
package detail.feed.images;

import item.ItemState;

import java.util.Objects;

import javax.inject.Provider;

public final class ItemStateProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public ItemStateProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b<ItemState> itemStateSubject = module.itemStateSubject;
        // A null field throws NullPointerException with this message rather than handing null
        // onward.
        Objects.requireNonNull(itemStateSubject, "Cannot return null from a non-@Nullable @Provides method");
        return itemStateSubject;
    }
}

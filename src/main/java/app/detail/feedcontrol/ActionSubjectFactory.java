/*
 * Supplies a new subjects.DetailStore on each get() call and uses the module only for a null
 * check.
 */
package app.detail.feedcontrol;

import java.util.Objects;

import javax.inject.Provider;

public final class ActionSubjectFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public ActionSubjectFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // A null module throws NullPointerException here, although the store built below does not
        // depend on it.
        Objects.requireNonNull(this.module);
        return new subjects.DetailStore();
    }
}

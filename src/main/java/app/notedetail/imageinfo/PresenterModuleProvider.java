/*
 * Hands out the presenter stored in the module's presenter field and throws NullPointerException
 * when it is unset, so the module must hold its presenter before NoteDetailComponentImpl.inject
 * asks for it.
 */
package app.notedetail.imageinfo;

import java.util.Objects;

import javax.inject.Provider;

public final class PresenterModuleProvider implements Provider {
    public final ImageInfoController.ImageInfoHolder notedetailModule;

    public PresenterModuleProvider(ImageInfoController.ImageInfoHolder notedetailmodule) {
        notedetailModule = notedetailmodule;
    }

    @Override
    public final Object get() {
        ImageInfoPresenter presenter = notedetailModule.presenter;
        Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}

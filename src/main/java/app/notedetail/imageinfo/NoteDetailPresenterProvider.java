/*
 * Supplies a new ImageInfoDataProvider wrapping the given module on each get;
 * NoteDetailComponentImpl wraps this provider with doubleCheck and exposes the result as
 * getImageInfoDataSource.
 */
package app.notedetail.imageinfo;

import javax.inject.Provider;

public final class NoteDetailPresenterProvider implements Provider {
    public final ImageInfoController.ImageInfoHolder notedetailModule;

    public NoteDetailPresenterProvider(ImageInfoController.ImageInfoHolder notedetailmodule) {
        notedetailModule = notedetailmodule;
    }

    @Override
    public final Object get() {
        ImageInfoController.ImageInfoHolder notedetailmodule = notedetailModule;
        return new ImageInfoDataProvider(notedetailmodule);
    }
}

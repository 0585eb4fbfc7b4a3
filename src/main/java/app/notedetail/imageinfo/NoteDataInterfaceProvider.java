/*
 * Supplies a NoteFeedFunction built from the note feed source held by the module's controller. It
 * depends on call order: NoteDetailComponentImpl.inject must have assigned the controller's
 * linkerRouter before get runs, or get reports the uninitialized noteDataInterface and throws.
 */
package app.notedetail.imageinfo;

import javax.inject.Provider;

import com.xingin.xarengine.ArgChecks;

import notedata.NoteFeedSource;

public final class NoteDataInterfaceProvider implements Provider {
    public final ImageInfoController.ImageInfoHolder notedetailModule;

    public NoteDataInterfaceProvider(ImageInfoController.ImageInfoHolder notedetailmodule) {
        notedetailModule = notedetailmodule;
    }

    @Override
    public final Object get() {
        ImageInfoController.ImageInfoHolder notedetailmodule = notedetailModule;
        // The cast assumes the holder's controller is a NoteDetailImageInfoController; any other
        // controller type fails here with ClassCastException.
        NoteDetailImageInfoController notedetailimageinfocontroller = (NoteDetailImageInfoController) notedetailmodule.getController();
        NoteFeedSource notefeedsource = notedetailimageinfocontroller.linkerRouter;
        if (notefeedsource == null) {
            // reports the uninitialized property and always throws
            ArgChecks.throwUninitialized("noteDataInterface");
            throw null;
        }
        return new NoteFeedFunction(notefeedsource);
    }
}

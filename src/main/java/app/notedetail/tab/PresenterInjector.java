/*
 * Fills a note-detail tab interactor with its presenter, context wrapper, note repository and
 * action stream. The presenter comes from the scope object through a DoubleCheck-wrapped
 * PresenterProvider, so the first inject call creates it and later calls on this injector reuse
 * that same instance. The other three values are fetched from the component again on every call.
 */
package app.notedetail.tab;


import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class PresenterInjector implements NoteDetailTabBuilder.NoteDetailTabDependency
{
    public final NoteDetailTabBuilder.NoteDetailTabComponent component;
    public Provider<NoteDetailTabPresenter> presenterProvider;

    public void inject( final NoteDetailTabInteractor noteDetailTabInteractor )
    {
        noteDetailTabInteractor.presenter = ( NoteDetailTabPresenter ) presenterProvider.get();
        // Each component value is null-checked here, so a missing dependency fails at injection
        // with a NullPointerException instead of later inside the interactor.
        noteDetailTabInteractor.contextWrapper = Objects.requireNonNull(
            this.component.provideContextWrapper(),
            "Cannot return null from a non-@Nullable component method"
        );
        noteDetailTabInteractor.noteDetailState = Objects.requireNonNull(
            this.component.getNoteRepository(),
            "Cannot return null from a non-@Nullable component method"
        );
        noteDetailTabInteractor.actionObservable = Objects.requireNonNull(
            this.component.getActionObservable(),
            "Cannot return null from a non-@Nullable component method"
        );
    }

    public PresenterInjector(
        final NoteDetailTabBuilder.NoteDetailTabScope module,
        final NoteDetailTabBuilder.NoteDetailTabComponent component )
    {
        super();
        this.component = component;
        presenterProvider = DoubleCheck.provider( new PresenterProvider( module ) );
    }

    public static final class Builder
    {
        public NoteDetailTabBuilder.NoteDetailTabScope module;
        public NoteDetailTabBuilder.NoteDetailTabComponent component;
    }
}

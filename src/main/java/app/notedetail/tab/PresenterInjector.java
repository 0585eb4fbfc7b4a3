package app.notedetail.tab;

import controller.BaseController;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Fills a NoteDetailTabInteractor from the presenter provider and three component dependencies.
 */
public final class PresenterInjector implements NoteDetailTabBuilder.ComponentContract
{
    public final NoteDetailTabBuilder.ComponentDependencies component;
    public Provider<NoteDetailTabPresenter> presenterProvider;

    /**
     * The controller must be a NoteDetailTabInteractor or the cast throws ClassCastException.
     * Fields are set in order, so a null from a later component method leaves the earlier fields
     * already assigned.
     */
    public void inject( final BaseController controller )
    {
        final NoteDetailTabInteractor noteDetailTabInteractor = ( NoteDetailTabInteractor ) controller;
        noteDetailTabInteractor.presenter = ( NoteDetailTabPresenter ) presenterProvider.get();
        noteDetailTabInteractor.contextWrapper = Objects.requireNonNull(
            this.component.provideContextWrapper(),
            "Cannot return null from a non-@Nullable component method"
        );
        noteDetailTabInteractor.noteDetailState = Objects.requireNonNull(
            this.component.noteDetailState(),
            "Cannot return null from a non-@Nullable component method"
        );
        noteDetailTabInteractor.actionObservable = Objects.requireNonNull(
            this.component.getActionObservable(),
            "Cannot return null from a non-@Nullable component method"
        );
    }

    public PresenterInjector(
        final NoteDetailTabBuilder.ProviderModule module,
        final NoteDetailTabBuilder.ComponentDependencies component )
    {
        super();
        this.component = component;
        // Only the presenter goes through a provider; component is kept and queried again on every
        // inject call.
        presenterProvider = cp4.a.a( new PresenterProvider( module ) );
    }

    public static final class Builder
    {
        public NoteDetailTabBuilder.ProviderModule module;
        public NoteDetailTabBuilder.ComponentDependencies component;
    }
}

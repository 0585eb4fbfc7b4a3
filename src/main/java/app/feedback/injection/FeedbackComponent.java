/*
 * Sets up a PreLoadPresenter with an ItemPresenter and three values from the PreLoadDependency.
 * The presenter comes from a DoubleCheck-wrapped FeedbackPresenterProvider, so one instance is
 * shared by every inject call on this component. The other three values are fetched from the
 * dependency on each call and null-checked before they are assigned.
 */
package app.feedback.injection;

import java.util.Objects;
import javax.inject.Provider;
import framework.ItemPresenter;
import redtube.TabRepository;
import repository.NoteRepository;
import dagger.internal.DoubleCheck;

public final class FeedbackComponent implements PreLoadRouter.PreLoadRouterBuilder {
    public final PreLoadRouter.PreLoadDependency component;
    /**
     * Memoised by DoubleCheck, so it holds the first ItemPresenter built and does not rebuild it.
     */
    public Provider<ItemPresenter> presenterProvider;

    public static final class FeedbackComponentBuilder {
        public PreLoadRouter.PreLoadComponent module;
        public PreLoadRouter.PreLoadDependency component;
    }

    /**
     * The module goes only to the presenter provider, which just null-checks it.
     */
    public FeedbackComponent(PreLoadRouter.PreLoadComponent module, PreLoadRouter.PreLoadDependency component) {
        this.component = component;
        presenterProvider = DoubleCheck.provider(new FeedbackPresenterProvider(module));

    }

    @Override
    public void inject(PreLoadPresenter target) {
        // A null dependency below stops injection with the earlier fields already set.
        PreLoadPresenter controller = (PreLoadPresenter)target;
        // The presenter is set before any dependency is read, so it is already in place when a
        // later null check fails.
        controller.presenter = presenterProvider.get();
        TabRepository tabRepository = component.getTabRepository();
        Objects.requireNonNull(tabRepository, "Cannot return null from a non-@Nullable component method");
        controller.redTubeReqImpl = tabRepository;
        NoteRepository noteRepository = component.getNoteRepository();
        Objects.requireNonNull(noteRepository, "Cannot return null from a non-@Nullable component method");
        controller.noteRepository = noteRepository;
        // Reads the preload event stream last, so a null here leaves both repositories already set
        // on the controller.
        fq4.d<PreLoadState> preLoadEvents = component.getPreLoadEvents();
        Objects.requireNonNull(preLoadEvents, "Cannot return null from a non-@Nullable component method");
        controller.preLoadEvents = preLoadEvents;
    }
}

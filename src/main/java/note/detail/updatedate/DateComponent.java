/*
 * Injects a MainNoteController from the item holder and a dependency. The presenter, update-date
 * observable, lifecycle observable and fq4.d of Boolean come from DoubleCheck-cached providers.
 * One component therefore hands the same instances to every inject call and to
 * getUpdateDateObservable and getResultSubject. The activity, note model and track helper are read
 * from the dependency on each inject and null-checked.
 */
package note.detail.updatedate;

import com.xingin.entities.NoteItemBean;

import gp4.s_2;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.Triple;

import itembinder.LifecycleEvent;
import dagger.internal.DoubleCheck;

public final class DateComponent implements MainNoteItemBuilder.Component {
    public Provider<s_2<Triple<kotlin.jvm.functions.Function0<Integer>, NoteItemBean, Object>>> updateDateObservableProvider;

    public Provider<s_2<kotlin.Pair<LifecycleEvent, Integer>>> lifecycleObservableProvider;

    public Provider<fq4.d<Boolean>> resultSubjectProvider;

    public Provider<MainNotePresenter> presenterProvider;

    public final MainNoteItemBuilder.Dependency dependencies;

    public DateComponent(MainNoteItemBuilder.ItemHolder providerModule,
            MainNoteItemBuilder.Dependency dependencies) {
        this.dependencies = dependencies;
        // Providers are only wrapped here; the holder's getters run when a value is first
        // requested, not during construction.
        presenterProvider = DoubleCheck.provider(new PresenterProvider(providerModule));
        updateDateObservableProvider =
                DoubleCheck.provider(
                        new UpdateDateObservableProvider(providerModule));
        lifecycleObservableProvider =
                DoubleCheck.provider(
                        new LifecycleObservableProvider(providerModule));
        resultSubjectProvider =
                DoubleCheck.provider(
                        new ResultSubjectProvider(providerModule));
    }

    public s_2<Triple<kotlin.jvm.functions.Function0<Integer>, NoteItemBean, Object>>
            getUpdateDateObservable() {
        return updateDateObservableProvider.get();
    }

    public fq4.d<Boolean> getResultSubject() {
        return resultSubjectProvider.get();
    }

    @Override
    public void inject(MainNoteController instance) {
        injectMainNoteController(instance);
    }

    private MainNoteController injectMainNoteController(MainNoteController instance) {
        instance.presenter = presenterProvider.get();
        // Both observables are whatever the holder returned at first request; a null there throws
        // NullPointerException before any dependency is read.
        instance.updateDateObservable = updateDateObservableProvider.get();
        instance.lifecycleObservable = lifecycleObservableProvider.get();
        // A null activity, note model or track helper throws NullPointerException, leaving
        // presenter and both observables already assigned.
        instance.activity =
                Objects.requireNonNull(
                        dependencies.getActivity(),
                        "Cannot return null from a non-@Nullable component method");
        instance.searchResultNoteModel =
                Objects.requireNonNull(
                        dependencies.getNoteModel(),
                        "Cannot return null from a non-@Nullable component method");
        instance.renreLioTrackHelper =
                Objects.requireNonNull(
                        dependencies.getTrackHelper(),
                        "Cannot return null from a non-@Nullable component method");
        // loadingActionSubject is the same fq4.d instance that getResultSubject returns.
        instance.loadingActionSubject = resultSubjectProvider.get();
        return instance;
    }

    /**
     * Plain holder for the item holder and dependency that the constructor takes.
     */
    public static final class Builder {
        public MainNoteItemBuilder.ItemHolder providerModule;
        public MainNoteItemBuilder.Dependency dependencies;
    }
}

/*
 * Injects a CooperateController. Its presenter comes from a DoubleCheck-cached provider built on
 * the view router, so repeated injections through one component share one CooperatePresenter. Its
 * other eight fields are copied straight from the dependency. Each dependency value is
 * null-checked in a fixed order, and the first null throws NullPointerException with the
 * component-method message.
 */
package detail.cooperate;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class CooperateComponent implements CooperateBuilder.CooperateScope {
    public Provider<CooperatePresenter> presenterProvider;

    public final CooperateBuilder.CooperateDependency dependencies;

    public CooperateComponent(CooperateBuilder.CooperateViewRouter providerModule,
            CooperateBuilder.CooperateDependency dependencies) {
        this.dependencies = dependencies;
        // The presenter is not built here; DoubleCheck defers the view lookup and cast to the
        // first inject call.
        presenterProvider =
                DoubleCheck.provider(
                        new CooperatePresenterProvider(providerModule));
    }

    @Override
    public void inject(CooperateController instance) {
        injectCooperateController((CooperateController) instance);
    }

    /**
     * Fields are set one at a time. If provideImpressionHelper returns null, for example,
     * presenter, updateDateObservable and asyncWidgetsEntityObservable are already assigned and
     * the rest keep their previous values.
     */
    private CooperateController injectCooperateController(CooperateController instance) {
        instance.presenter = presenterProvider.get();
        // Unlike the presenter, dependency values are requested again on every inject, so whatever
        // the dependency returns at that moment is used.
        instance.updateDateObservable =
                Objects.requireNonNull(
                        dependencies.provideUpdateDateObservable(),
                        "Cannot return null from a non-@Nullable component method");
        instance.asyncWidgetsEntityObservable =
                Objects.requireNonNull(
                        dependencies.provideAsyncWidgetsObservable(),
                        "Cannot return null from a non-@Nullable component method");
        instance.impressionHelper =
                Objects.requireNonNull(
                        dependencies.provideImpressionHelper(),
                        "Cannot return null from a non-@Nullable component method");
        instance.pageIntentImpl =
                Objects.requireNonNull(
                        dependencies.providePageIntent(),
                        "Cannot return null from a non-@Nullable component method");
        instance.cooperateEventSubject =
                Objects.requireNonNull(
                        dependencies.provideCooperateEventSubject(),
                        "Cannot return null from a non-@Nullable component method");
        instance.contextWrapper =
                Objects.requireNonNull(
                        dependencies.provideContextWrapper(),
                        "Cannot return null from a non-@Nullable component method");
        instance.dataHelper =
                Objects.requireNonNull(
                        dependencies.provideTrackDataHelper(),
                        "Cannot return null from a non-@Nullable component method");
        instance.noteContentEventSubject =
                Objects.requireNonNull(
                        dependencies.provideNoteContentEventSubject(),
                        "Cannot return null from a non-@Nullable component method");
        instance.guideManager =
                Objects.requireNonNull(
                        dependencies.provideGuideManager(),
                        "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Plain holder for the router and dependency that the constructor takes.
     */
    public static final class Builder {
        public CooperateBuilder.CooperateViewRouter providerModule;
        public CooperateBuilder.CooperateDependency dependencies;
    }
}

/*
 * Injects a UserInfoController. The presenter comes from a DoubleCheck-cached provider over the
 * view holder, so one component shares one UserInfoPresenter across injections. The remaining
 * fields are read from the dependency on each call. Every dependency value, including the adapter
 * that is not stored, must be non-null or injection stops with NullPointerException.
 */
package detail.userinfo;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class UserInfoComponent implements UserInfoBuilder.UserInfoComponent {
    public Provider<UserInfoPresenter> presenterProvider;

    public final UserInfoBuilder.UserInfoDependency dependencies;

    public UserInfoComponent(UserInfoBuilder.UserInfoViewHolder providerModule,
            UserInfoBuilder.UserInfoDependency dependencies) {
        this.dependencies = dependencies;
        // DoubleCheck defers building the presenter, and the view cast inside it, until the first
        // inject.
        presenterProvider =
                DoubleCheck.provider(
                        new UserInfoPresenterProvider(providerModule));
    }

    @Override
    public void inject(UserInfoController instance) {
        injectUserInfoController(instance);
    }

    private UserInfoController injectUserInfoController(UserInfoController instance) {
        instance.presenter = presenterProvider.get();
        // updateDateObservable is filled from getAsyncWidgetEntityObservable, so the field holds
        // the dependency's async widget observable.
        instance.updateDateObservable =
                Objects.requireNonNull(
                        dependencies.getAsyncWidgetEntityObservable(),
                        "Cannot return null from a non-@Nullable component method");
        instance.pageIntentImpl =
                Objects.requireNonNull(
                        dependencies.getPageIntent(),
                        "Cannot return null from a non-@Nullable component method");
        instance.contextWrapper =
                Objects.requireNonNull(
                        dependencies.provideContextWrapper(),
                        "Cannot return null from a non-@Nullable component method");
        // the adapter is only checked, the controller does not keep it
        Objects.requireNonNull(
                dependencies.provideAdapter(),
                "Cannot return null from a non-@Nullable component method");
        // Because the adapter check comes before these assignments, a null adapter leaves
        // dataHelper, timelyRecInterfaceParamHelper, pageEventsObserver and
        // itemVisibilityStateSubject unset, while the earlier fields are already assigned.
        instance.dataHelper =
                Objects.requireNonNull(
                        dependencies.provideTrackDataHelper(),
                        "Cannot return null from a non-@Nullable component method");
        instance.timelyRecInterfaceParamHelper =
                Objects.requireNonNull(
                        dependencies.getTimelyRecParamHelper(),
                        "Cannot return null from a non-@Nullable component method");
        instance.pageEventsObserver =
                Objects.requireNonNull(
                        dependencies.getPageEventsObserver(),
                        "Cannot return null from a non-@Nullable component method");
        instance.itemVisibilityStateSubject =
                Objects.requireNonNull(
                        dependencies.getItemStateSubject(),
                        "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Plain holder for the view holder and dependency that the constructor takes.
     */
    public static final class Builder {
        public UserInfoBuilder.UserInfoViewHolder providerModule;
        public UserInfoBuilder.UserInfoDependency dependencies;
    }
}

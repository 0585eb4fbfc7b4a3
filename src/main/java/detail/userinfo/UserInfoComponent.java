package detail.userinfo;

import arch.BaseController;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Wires a UserInfoController. Only the presenter comes from the module; everything else comes from
 * the dependencies.
 */
public final class UserInfoComponent implements UserInfoBuilder.ComponentContract {
    public Provider<UserInfoPresenter> presenterProvider;

    public final UserInfoBuilder.ComponentDependencies dependencies;

    public UserInfoComponent(UserInfoBuilder.ProviderModule providerModule,
            UserInfoBuilder.ComponentDependencies dependencies) {
        this.dependencies = dependencies;
        presenterProvider =
                cp4.a.a(
                        new UserInfoPresenterProvider(providerModule));
    }

    /**
     * Throws ClassCastException for any controller other than a UserInfoController.
     */
    @Override
    public void inject(BaseController instance) {
        injectUserInfoController((UserInfoController) instance);
    }

    /**
     * Each dependency is null-checked in order. The first null throws NullPointerException,
     * leaving earlier fields assigned and later ones unset.
     */
    private UserInfoController injectUserInfoController(UserInfoController instance) {
        instance.presenter = presenterProvider.get();
        instance.updateDateObservable =
                Objects.requireNonNull(
                        dependencies.provideUpdateDateObservable(),
                        "Cannot return null from a non-@Nullable component method");
        instance.pageIntentImpl =
                Objects.requireNonNull(
                        dependencies.providePageIntent(),
                        "Cannot return null from a non-@Nullable component method");
        instance.contextWrapper =
                Objects.requireNonNull(
                        dependencies.provideContextWrapper(),
                        "Cannot return null from a non-@Nullable component method");
        // the adapter is only checked, the controller does not keep it
        Objects.requireNonNull(
                dependencies.provideAdapter(),
                "Cannot return null from a non-@Nullable component method");
        instance.dataHelper =
                Objects.requireNonNull(
                        dependencies.provideTrackDataHelper(),
                        "Cannot return null from a non-@Nullable component method");
        instance.guideManager =
                Objects.requireNonNull(
                        dependencies.provideGuideManager(),
                        "Cannot return null from a non-@Nullable component method");
        // The field names differ from the getters: feedTracker takes getTimelyRecParamHelper, and
        // userStateObservable takes getPageEventsObserver.
        instance.feedTracker =
                Objects.requireNonNull(
                        dependencies.getTimelyRecParamHelper(),
                        "Cannot return null from a non-@Nullable component method");
        instance.userStateObservable =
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
     * Carries the two constructor arguments unchecked.
     */
    public static final class Builder {
        public UserInfoBuilder.ProviderModule providerModule;
        public UserInfoBuilder.ComponentDependencies dependencies;
    }
}

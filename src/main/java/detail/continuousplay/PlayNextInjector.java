/*
 * Fills a ContinuousPlayInteractor with a presenter built from the view router and two helpers
 * taken from the parent dependency. The presenter provider is wrapped by DoubleCheck, so every
 * interactor injected by one instance shares a single presenter. The track data helper and event
 * helper are requested from the dependency on each injection and rejected with
 * NullPointerException when null.
 */
package detail.continuousplay;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class PlayNextInjector implements ContinuousPlayBuilder.ContinuousPlayComponent {

    public PlayNextInjector(ContinuousPlayBuilder.ContinuousPlayViewRouter module, ContinuousPlayBuilder.Dependency component) {
        this.component = component;

        this.presenterProvider = DoubleCheck.provider(new PresenterProvider(module));
    }

    public final ContinuousPlayBuilder.Dependency component;
    public Provider<ContinuousPlayPresenter> presenterProvider;

    public void inject(ContinuousPlayInteractor instance) {
        injectContinuousPlayInteractor((ContinuousPlayInteractor) instance);
    }

    private ContinuousPlayInteractor injectContinuousPlayInteractor(ContinuousPlayInteractor instance) {
        instance.presenter = presenterProvider.get();
        instance.dataHelper = Objects.requireNonNull(component.provideTrackDataHelper(), "Cannot return null from a non-@Nullable component method");
        instance.continuousPlayEventHelper = Objects.requireNonNull(component.getEventHelper(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    /**
     * Holds a router and a dependency; nothing here checks them.
     */
    public static final class Builder {
        public ContinuousPlayBuilder.ContinuousPlayViewRouter module;
        public ContinuousPlayBuilder.Dependency component;
    }
}

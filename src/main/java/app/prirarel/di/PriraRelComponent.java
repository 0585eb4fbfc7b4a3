package app.prirarel.di;

import java.util.Objects;

import javax.inject.Provider;

import arch.BaseController;
import wrapper.ContextWrapper;
import di.DaggerProviders;
import screen.ScreenChangeListener;

/**
 * Return-button component. The presenter is built from the provider module, while the context and
 * screen listener come from the parent dependencies.
 */
public final class PriraRelComponent implements PriraRelBuilder.ComponentContract {
    public final PriraRelBuilder.ComponentDependencies component;
    public Provider<ReturnBtnPresenter> presenterProvider;

    // Holds the module and parent dependencies the component is created from.
    public static final class Builder {
        public PriraRelBuilder.ProviderModule providerModule;
        public PriraRelBuilder.ComponentDependencies componentDependencies;
    }

    /**
     * Only the presenter provider is created up front. The parent dependencies are stored whole
     * and read again on each inject.
     */
    public PriraRelComponent(PriraRelBuilder.ProviderModule providerModule, PriraRelBuilder.ComponentDependencies componentDependencies) {
        this.component = componentDependencies;
        this.presenterProvider = DaggerProviders.provider(new ReturnBtnPresenterProvider(providerModule));
    }

    /**
     * The argument must be a ReturnBtnInteractor, or the cast throws ClassCastException. A null
     * context or screen listener from the parent throws NullPointerException after the presenter
     * has already been assigned.
     */
    public void inject(BaseController baseController) {
        ReturnBtnInteractor returnBtnInteractor = (ReturnBtnInteractor) baseController;
        returnBtnInteractor.presenter = this.presenterProvider.get();
        ContextWrapper provideContextWrapper = this.component.provideContextWrapper();
        Objects.requireNonNull(provideContextWrapper, "Cannot return null from a non-@Nullable component method");
        returnBtnInteractor.contextWrapper = provideContextWrapper;
        ScreenChangeListener provideScreenChangeListener = this.component.provideScreenChangeListener();
        Objects.requireNonNull(provideScreenChangeListener, "Cannot return null from a non-@Nullable component method");
        returnBtnInteractor.screenChangeListener = provideScreenChangeListener;
    }
}

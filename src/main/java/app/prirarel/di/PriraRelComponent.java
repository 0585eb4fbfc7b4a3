/*
 * Wires a return-button interactor: the constructor wraps a presenter provider built from the
 * view-scope module, and inject assigns that presenter plus the parent's context wrapper and
 * screen change listener. Construction must come before inject, and the parent dependency object
 * must be non-null for inject to reach its null checks.
 */
package app.prirarel.di;

import java.util.Objects;

import javax.inject.Provider;

import wrapper.ContextWrapper;
import di.DaggerProviders;
import screen.ScreenChangeListener;

public final class PriraRelComponent implements ReturnBtnBuilder.ReturnBtnParent {
    public final ReturnBtnBuilder.ReturnBtnDependency component;
    /**
     * Set once in the constructor; inject is its only reader.
     */
    public Provider<ReturnBtnPresenter> presenterProvider;

    // Holds the module and parent dependencies the component is created from.
    public static final class Builder {
        public ReturnBtnBuilder.ReturnBtnViewScope module;
        public ReturnBtnBuilder.ReturnBtnDependency dependency;
    }

    public PriraRelComponent(ReturnBtnBuilder.ReturnBtnViewScope providerModule, ReturnBtnBuilder.ReturnBtnDependency componentDependencies) {
        this.component = componentDependencies;
        // The inner provider builds a new ReturnBtnPresenter on each get, so any reuse comes from
        // the DaggerProviders.provider wrapper.
        this.presenterProvider = DaggerProviders.provider(new ReturnBtnPresenterProvider(providerModule));
    }

    /**
     * A null context or screen listener from the parent throws NullPointerException after the
     * presenter has already been assigned.
     */
    public void inject(ReturnBtnInteractor returnBtnInteractor) {
        returnBtnInteractor.presenter = this.presenterProvider.get();
        ContextWrapper provideContextWrapper = this.component.provideContextWrapper();
        Objects.requireNonNull(provideContextWrapper, "Cannot return null from a non-@Nullable component method");
        returnBtnInteractor.contextWrapper = provideContextWrapper;
        ScreenChangeListener provideScreenChangeListener = this.component.provideScreenChangeListener();
        Objects.requireNonNull(provideScreenChangeListener, "Cannot return null from a non-@Nullable component method");
        returnBtnInteractor.screenChangeListener = provideScreenChangeListener;
    }
}

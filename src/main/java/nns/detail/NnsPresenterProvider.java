/*
 * Creates an NnsDetailPresenter over the module's view on each get(); a view that is not an
 * NnsDetailView throws ClassCastException.
 */
package nns.detail;

import com.xingin.matrix.nns.detail.NnsDetailView;

import javax.inject.Provider;

public final class NnsPresenterProvider implements Provider {
    public final NnsDetailBuilder.NnsModule module;

    public NnsPresenterProvider(NnsDetailBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new NnsDetailPresenter((NnsDetailView) this.module.getView());
    }
}

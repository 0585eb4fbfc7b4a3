/*
 * Creates an NnsHelper from the module's controller and its subject field. The module must be a
 * BaseHolder whose controller is an NnsDetailController, or the casts throw ClassCastException.
 */
package nns.detail;

import com.xingin.matrix.nns.detail.NnsDetailController;

import com.xingin.foundation.framework.v2.BaseHolder;
import nnshelper.NnsHelper;

import javax.inject.Provider;

public final class NnsHelperProvider implements Provider {
    public final NnsDetailBuilder.NnsModule module;

    public NnsHelperProvider(NnsDetailBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        NnsDetailBuilder.NnsModule module = this.module;
        return new NnsHelper((NnsDetailController) ((BaseHolder) module).getController(), module.subject);
    }
}

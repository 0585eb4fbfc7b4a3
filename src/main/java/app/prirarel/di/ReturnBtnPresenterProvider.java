/*
 * Creates a new ReturnBtnPresenter on each get call around the module's view cast to
 * DetailPriraRelBtnView; any other view type fails with ClassCastException.
 */
package app.prirarel.di;

import com.xingin.matrix.detail.item.common.back.DetailPriraRelBtnView;

import javax.inject.Provider;

public final class ReturnBtnPresenterProvider implements Provider {
    public final ReturnBtnBuilder.ReturnBtnViewScope module;

    public ReturnBtnPresenterProvider(ReturnBtnBuilder.ReturnBtnViewScope providerModule) {
        this.module = providerModule;
    }

    @Override
    public Object get() {
        return new ReturnBtnPresenter((DetailPriraRelBtnView) this.module.getView());
    }
}

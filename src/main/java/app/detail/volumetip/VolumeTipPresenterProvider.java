/*
 * Creates a VolumeTipViewPresenter over the router's view on each get(); the view must be a
 * VideoTabVolumeTipView or the cast throws ClassCastException.
 */
package app.detail.volumetip;

import com.xingin.matrix.detail.page.videotab.volumetip.VideoTabVolumeTipView;

import javax.inject.Provider;

public final class VolumeTipPresenterProvider implements Provider {
    public final VolumeTipBuilder.VolumeTipRouter module;

    public VolumeTipPresenterProvider(VolumeTipBuilder.VolumeTipRouter module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new VolumeTipViewPresenter((VideoTabVolumeTipView) this.module.getView());
    }
}

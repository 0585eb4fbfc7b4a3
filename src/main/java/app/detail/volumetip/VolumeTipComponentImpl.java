package app.detail.volumetip;

import feedstate.VolumeTipEvent;
import mvp.BaseController;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Gives a VolumeTipController its presenter and the volume state from the parent component.
 */
public final class VolumeTipComponentImpl implements VolumeTipBuilder.VolumeTipComponent {
    public final VolumeTipBuilder.ImagePreviewComponent component;
    public Provider<VolumeTipViewPresenter> presenterProvider;

    public VolumeTipComponentImpl(VolumeTipBuilder.ImageGalleryModule module, VolumeTipBuilder.ImagePreviewComponent component) {
        this.component = component;
        presenterProvider = cp4.a.a(new VolumeTipPresenterProvider(module));
    }

    public final void inject(BaseController controller) {
        // Any other controller type throws ClassCastException here, before anything is assigned.
        VolumeTipController volumeTipController = (VolumeTipController) controller;
        volumeTipController.presenter = presenterProvider.get();
        fq4.b<VolumeTipEvent> volumeState = component.getVolumeState();
        // A null volume state throws NullPointerException after the presenter is already set.
        Objects.requireNonNull(volumeState, "Cannot return null from a non-@Nullable component method");
        volumeTipController.volumeEvent = volumeState;
    }

    public static final class Builder {
        public VolumeTipBuilder.ImageGalleryModule module;
        public VolumeTipBuilder.ImagePreviewComponent component;
    }
}

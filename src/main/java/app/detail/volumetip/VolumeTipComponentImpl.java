/*
 * Injects a VolumeTipController with a presenter built from the router's view and with the
 * volume-state value from the parent dependency. DoubleCheck makes the presenter a single instance
 * per component, created on the first inject.
 */
package app.detail.volumetip;

import app.detail.volume.VolumeTipEvent;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class VolumeTipComponentImpl implements VolumeTipBuilder.Component {
    public final VolumeTipBuilder.Dependency component;
    public Provider<VolumeTipViewPresenter> presenterProvider;

    public VolumeTipComponentImpl(VolumeTipBuilder.VolumeTipRouter module, VolumeTipBuilder.Dependency component) {
        this.component = component;
        presenterProvider = DoubleCheck.provider(new VolumeTipPresenterProvider(module));
    }

    public final void inject(VolumeTipController volumeTipController) {
        volumeTipController.presenter = presenterProvider.get();
        // Fetched on each inject call; a null return throws after the presenter has already been
        // set on the controller.
        subjects.ObservableSubject<VolumeTipEvent> volumeState = component.getVolumeState();
        Objects.requireNonNull(volumeState, "Cannot return null from a non-@Nullable component method");
        volumeTipController.volumeState = volumeState;
    }

    public static final class Builder {
        public VolumeTipBuilder.VolumeTipRouter module;
        public VolumeTipBuilder.Dependency parentComponent;
    }
}

package app.melrora;

import com.xingin.im.v2.notification.melrora.MelroRaSettingView;

import javax.inject.Provider;

public final class MelroRaPresenterProvider implements Provider {
    public final MelroRaSettingBuilder.Module module;

    public MelroRaPresenterProvider(MelroRaSettingBuilder.Module module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The module's view must be an MelroRaSettingView; any other type throws
        // ClassCastException here.
        return new MelroRaSettingPresenter((MelroRaSettingView) this.module.getView());
    }
}

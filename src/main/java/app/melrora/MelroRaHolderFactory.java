package app.melrora;

import javax.inject.Provider;

public final class MelroRaHolderFactory implements Provider {
    public final MelroRaSettingBuilder.Module module;

    public MelroRaHolderFactory(MelroRaSettingBuilder.Module module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The module is never read; each call only creates a new MelroRaEmpty.
        return new MelroRaEmpty();
    }
}

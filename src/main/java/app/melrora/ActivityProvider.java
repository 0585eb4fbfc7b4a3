/*
 * Supplies the module's activity field each time get is called. If that field is null at the
 * moment of the call, it throws NullPointerException with the fixed message.
 */
package app.melrora;

import java.util.Objects;

import javax.inject.Provider;

public final class ActivityProvider implements Provider {
    public final MelroRaSettingBuilder.Module module;

    public ActivityProvider(MelroRaSettingBuilder.Module module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return Objects.requireNonNull(this.module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}

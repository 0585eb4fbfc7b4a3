/*
 * Returns the module's dialog field as it stands when get() runs. A null dialog throws
 * NullPointerException with the @Provides message, so the component never receives null.
 */
package app.unfollow.injection;

import java.util.Objects;
import javax.inject.Provider;

public final class UnFollowDialogProvider implements Provider{
    public final UnFollowAuthorBuilder.UnFollowAuthorRouter module;

    public UnFollowDialogProvider(UnFollowAuthorBuilder.UnFollowAuthorRouter module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module.dialog, "Cannot return null from a non-@Nullable @Provides method");
        return module.dialog;
    }
}

/*
 * Hands out the module's feedbackBean field as it stands when get() runs. A null field throws
 * NullPointerException with the @Provides message rather than returning null to the component.
 */
package app.unfollow.injection;

import java.util.Objects;
import javax.inject.Provider;

public final class AuthorTrackerProvider implements Provider{
    public final UnFollowAuthorBuilder.UnFollowAuthorRouter module;

    public AuthorTrackerProvider(UnFollowAuthorBuilder.UnFollowAuthorRouter module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module.feedbackBean, "Cannot return null from a non-@Nullable @Provides method");
        return module.feedbackBean;
    }
}

/*
 * Returns the healthyTracker field of the scope. If that field is null when get runs, it throws
 * NullPointerException with the fixed message.
 */
package comment.actions;

import java.util.Objects;

import javax.inject.Provider;

public final class HealthyTrackerProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public HealthyTrackerProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return Objects.requireNonNull(this.module.healthyTracker, "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Hands DaggerCommentComponent's healthyTrackerProvider the CommentConsumeHealthyTracker held in
 * the scope's tracker field, rather than creating one.
 */
package comment.replylist;

import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker;

import java.util.Objects;

import javax.inject.Provider;

public final class CommentTrackerFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public CommentTrackerFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        CommentConsumeHealthyTracker commentConsumeHealthyTracker = this.module.tracker;
        // The tracker must be set on the scope before get runs; a null value throws
        // NullPointerException with this message.
        Objects.requireNonNull(commentConsumeHealthyTracker, "Cannot return null from a non-@Nullable @Provides method");
        return commentConsumeHealthyTracker;
    }
}

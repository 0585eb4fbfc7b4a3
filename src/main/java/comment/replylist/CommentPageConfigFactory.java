/*
 * Provides a new CommentPageConfig for configProvider in DaggerCommentComponent, whose inject and
 * commentRepository cast it to CommentReplyStore; the scope is only checked for null.
 */
package comment.replylist;

import comment.store.CommentPageConfig;

import java.util.Objects;

import javax.inject.Provider;

public final class CommentPageConfigFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public CommentPageConfigFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new CommentPageConfig();
    }
}

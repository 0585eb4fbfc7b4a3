/*
 * Provides a new CommentListState for listStateProvider, which inject assigns to the controller's
 * commentListState; the scope is only checked for null.
 */
package comment.replylist;

import comment.list.CommentListState;

import java.util.Objects;

import javax.inject.Provider;

public final class CommentListStateFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public CommentListStateFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new CommentListState();
    }
}

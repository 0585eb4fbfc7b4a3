/*
 * Creates a new UserBinder on each get without reading the scope. The component caches the first
 * one as its item binder.
 */
package comment.actions;

import javax.inject.Provider;

import comment.binder.UserBinder;

public final class ItemBinderProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public ItemBinderProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new UserBinder();
    }
}

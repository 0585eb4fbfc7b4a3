package comment.actions;

import javax.inject.Provider;

import commentbinder.UserBinder;

public final class ItemBinderProvider implements Provider {
    public final CommentListBuilder.CommentListScope module;

    public ItemBinderProvider(CommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The scope is unused; UserBinder is built with no constructor arguments.
        return new UserBinder();
    }
}

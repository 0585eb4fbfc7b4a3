package comment.actions;

import javax.inject.Provider;

import commentbinder.CommentItemBinder;

public final class ReplyBinderProvider implements Provider {
    public final CommentListBuilder.CommentListScope module;

    public ReplyBinderProvider(CommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        CommentListBuilder.CommentListScope commentListScope = this.module;
        // Takes the same page index and sources as the sub comment binder, and always false as the
        // second argument.
        return new CommentItemBinder(commentListScope.pageIndex, false, commentListScope.commentSource, commentListScope.noteSource);
    }
}

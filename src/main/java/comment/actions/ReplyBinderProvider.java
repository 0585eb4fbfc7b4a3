/*
 * Builds a CommentItemBinder from the scope's page index, note type and note source, read when get
 * runs, with false as the second argument.
 */
package comment.actions;

import javax.inject.Provider;

import comment.binder.CommentItemBinder;

public final class ReplyBinderProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public ReplyBinderProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        VideoCommentListBuilder.CommentListScope commentListScope = this.module;
        return new CommentItemBinder(commentListScope.pageIndex, false, commentListScope.noteType, commentListScope.noteSource);
    }
}

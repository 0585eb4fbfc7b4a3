/*
 * Builds a CommentItemBinder from the scope's position, noteType and sourcePage, with the second
 * constructor argument fixed at false; DaggerCommentComponent uses it for replyBinderProvider.
 */
package comment.replylist;

import comment.binder.CommentItemBinder;

import javax.inject.Provider;

public final class CommentItemBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public CommentItemBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        ReplyListBuilder.ReplyListScope replyListScope = this.module;
        return new CommentItemBinder(replyListScope.position, false, replyListScope.noteType, replyListScope.sourcePage);
    }
}

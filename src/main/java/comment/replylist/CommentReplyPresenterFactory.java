/*
 * Creates the CommentReplyListPresenter for presenterProvider from the scope's view and its
 * pageSize.
 */
package comment.replylist;

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageView;

import com.xingin.foundation.framework.v2.BaseRouter;

import javax.inject.Provider;

public final class CommentReplyPresenterFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public CommentReplyPresenterFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        ReplyListBuilder.ReplyListScope replyListScope = this.module;
        // The scope is treated as a BaseRouter to reach getView, and a view that is not a
        // CommentReplyListPageView makes the cast throw ClassCastException.
        return new CommentReplyListPresenter((CommentReplyListPageView) ((BaseRouter) replyListScope).getView(), replyListScope.pageSize);
    }
}

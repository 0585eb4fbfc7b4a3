/*
 * Supplies contextProvider with the Android Context of the view behind the scope, which is used
 * directly as a BaseRouter.
 */
package comment.replylist;

import android.content.Context;

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageView;
import com.xingin.xarengine.ArgChecks;

import com.xingin.foundation.framework.v2.BaseRouter;

import javax.inject.Provider;

public final class ContextFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public ContextFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        BaseRouter baseRouter = this.module;
        // getView's result is cast to CommentReplyListPageView, so a view of another type throws
        // ClassCastException here.
        Context context = ((CommentReplyListPageView) baseRouter.getView()).getContext();
        ArgChecks.checkExpressionValue(context, "view.context");
        return context;
    }
}

/*
 * Gets the Context from the scope's view after casting it to VideoCommentListView. A view of
 * another type therefore throws ClassCastException here, as in the presenter provider.
 */
package comment.actions;

import android.content.Context;

import com.xingin.matrix.comment.list.VideoCommentListView;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public ContextProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Context context = ((VideoCommentListView) this.module.getView()).getContext();
        return context;
    }
}

/*
 * Builds a CommentListPresenter around the scope's view, which must be a VideoCommentListView. Any
 * other view type makes get throw ClassCastException.
 */
package comment.actions;

import com.xingin.matrix.comment.list.VideoCommentListView;

import javax.inject.Provider;

public final class CommentPresenterProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public CommentPresenterProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new CommentListPresenter((VideoCommentListView) this.module.getView());
    }
}

/*
 * Creates a new, empty CommentListState on each get. The scope is stored but never read, and the
 * component caches the first state.
 */
package comment.actions;

import javax.inject.Provider;

import comment.list.CommentListState;

public final class TrackHelperProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public TrackHelperProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new CommentListState();
    }
}

/*
 * Creates a new CommentComponentBinder on each get without reading the scope. The component's
 * DoubleCheck wrapper keeps the first one.
 */
package comment.actions;

import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder;

import javax.inject.Provider;

public final class CommentBinderProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public CommentBinderProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new CommentComponentBinder();
    }
}

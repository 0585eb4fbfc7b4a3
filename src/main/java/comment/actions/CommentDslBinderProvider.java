/*
 * Creates a new CommentComponentDSLBinder on each get without reading the scope. The component's
 * DoubleCheck wrapper keeps the first one.
 */
package comment.actions;

import com.xingin.matrix.v2.commentcomponent.CommentComponentDSLBinder;

import javax.inject.Provider;

public final class CommentDslBinderProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public CommentDslBinderProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new CommentComponentDSLBinder();
    }
}

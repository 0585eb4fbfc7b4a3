/*
 * Creates a new LoadMoreBinderV2 on each get without reading the scope. The component's
 * DoubleCheck wrapper keeps only the first instance.
 */
package comment.actions;

import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2;

import javax.inject.Provider;

public final class LoadMoreBinderProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public LoadMoreBinderProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new LoadMoreBinderV2();
    }
}

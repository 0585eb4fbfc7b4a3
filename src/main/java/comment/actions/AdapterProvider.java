/*
 * Creates an empty MultiTypeAdapter without reading the scope. The component's DoubleCheck wrapper
 * keeps a single adapter for that component.
 */
package comment.actions;

import com.drakeet.multitype.MultiTypeAdapter;

import javax.inject.Provider;

public final class AdapterProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public AdapterProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new MultiTypeAdapter();
    }
}

package comment.actions;

import com.drakeet.multitype.MultiTypeAdapter;

import javax.inject.Provider;

public final class AdapterProvider implements Provider {
    public final CommentListBuilder.CommentListScope module;

    public AdapterProvider(CommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The scope is never read; each get creates a new MultiTypeAdapter.
        return new MultiTypeAdapter(null, 0, null, 7, null);
    }
}

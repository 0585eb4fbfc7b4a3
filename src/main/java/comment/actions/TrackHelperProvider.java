package comment.actions;

import javax.inject.Provider;

import commenttrack.CommentListState;

public final class TrackHelperProvider implements Provider {
    public final CommentListBuilder.CommentListScope module;

    public TrackHelperProvider(CommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Does not read the scope; each get returns a new CommentListState built with no
        // arguments.
        return new CommentListState();
    }
}

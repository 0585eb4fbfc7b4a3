/*
 * Creates a new fq4.d on each get without reading the scope. The component caches the first one as
 * its event subject.
 */
package comment.actions;

import javax.inject.Provider;

public final class SecondSubjectProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public SecondSubjectProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new fq4.d();
    }
}

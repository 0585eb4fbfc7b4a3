/*
 * Creates a new fq4.d on each get without reading the scope. The component caches the first one as
 * its loading subject.
 */
package comment.actions;

import javax.inject.Provider;

public final class SubjectProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public SubjectProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new fq4.d();
    }
}

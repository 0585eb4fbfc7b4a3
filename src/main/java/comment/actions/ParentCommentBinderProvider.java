/*
 * Builds a ParentCommentBinderV2 from the scope's page index, note type, note source and health
 * tracker, read at the moment get runs.
 */
package comment.actions;

import com.xingin.matrix.v2.notedetail.itembinder.ParentCommentBinderV2;

import javax.inject.Provider;

public final class ParentCommentBinderProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public ParentCommentBinderProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        VideoCommentListBuilder.CommentListScope commentListScope = this.module;
        // The tracker passed here is read straight from the scope with no null check. The literal
        // false matches the second argument of the reply and sub-comment binders.
        return new ParentCommentBinderV2(commentListScope.pageIndex, false, commentListScope.noteType, commentListScope.noteSource, commentListScope.healthyTracker);
    }
}

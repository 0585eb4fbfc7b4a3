/*
 * Builds a SubCommentBinderV2 from the scope's page index, note type and note source at get time,
 * passing false as the second argument like its sibling binders.
 */
package comment.actions;

import com.xingin.matrix.v2.notedetail.itembinder.SubCommentBinderV2;

import javax.inject.Provider;

public final class SubCommentBinderProvider implements Provider {
    public final VideoCommentListBuilder.CommentListScope module;

    public SubCommentBinderProvider(VideoCommentListBuilder.CommentListScope commentListScope) {
        this.module = commentListScope;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        VideoCommentListBuilder.CommentListScope commentListScope = this.module;
        return new SubCommentBinderV2(commentListScope.pageIndex, false, commentListScope.noteType, commentListScope.noteSource);
    }
}

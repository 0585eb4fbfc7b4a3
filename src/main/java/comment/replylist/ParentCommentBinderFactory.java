/*
 * Builds a ParentCommentBinderV2 from the scope's position, noteType, sourcePage and tracker,
 * passing false as the second argument.
 */
package comment.replylist;

import com.xingin.matrix.v2.notedetail.itembinder.ParentCommentBinderV2;

import javax.inject.Provider;

public final class ParentCommentBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public ParentCommentBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        ReplyListBuilder.ReplyListScope replyListScope = this.module;
        // Unlike the sub-comment and item binders, this one also receives the scope's tracker,
        // read here without a null check.
        return new ParentCommentBinderV2(replyListScope.position, false, replyListScope.noteType, replyListScope.sourcePage, replyListScope.tracker);
    }
}

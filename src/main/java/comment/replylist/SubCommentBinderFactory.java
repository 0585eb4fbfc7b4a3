/*
 * Builds a SubCommentBinderV2 for subCommentBinderProvider from the scope's position, noteType and
 * sourcePage, with false as the second argument.
 */
package comment.replylist;

import com.xingin.matrix.v2.notedetail.itembinder.SubCommentBinderV2;

import javax.inject.Provider;

public final class SubCommentBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public SubCommentBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        // A null scope throws NullPointerException on the field reads below.
        ReplyListBuilder.ReplyListScope replyListScope = this.module;
        return new SubCommentBinderV2(replyListScope.position, false, replyListScope.noteType, replyListScope.sourcePage);
    }
}

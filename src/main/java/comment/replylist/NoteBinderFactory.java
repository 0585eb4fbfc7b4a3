/*
 * Creates a DetailStore for DaggerCommentComponent's atUserBinderProvider, whose readers cast it
 * to fq4.h_2; the scope is only checked for null.
 */
package comment.replylist;

import subjects.DetailStore;

import java.util.Objects;

import javax.inject.Provider;

public final class NoteBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public NoteBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new DetailStore();
    }
}

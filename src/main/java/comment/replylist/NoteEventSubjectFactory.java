/*
 * Creates a DetailStore for noteBinderProvider in DaggerCommentComponent, read back by
 * noteEventSubject; the scope is checked for null and not otherwise read.
 */
package comment.replylist;

import subjects.DetailStore;

import java.util.Objects;

import javax.inject.Provider;

public final class NoteEventSubjectFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public NoteEventSubjectFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new DetailStore();
    }
}

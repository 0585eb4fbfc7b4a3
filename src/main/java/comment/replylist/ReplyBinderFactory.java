/*
 * Creates a DetailStore for userBinderProvider, which inject assigns to the controller's
 * detailStore; the scope is only checked for null.
 */
package comment.replylist;

import subjects.DetailStore;

import java.util.Objects;

import javax.inject.Provider;

public final class ReplyBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public ReplyBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new DetailStore();
    }
}

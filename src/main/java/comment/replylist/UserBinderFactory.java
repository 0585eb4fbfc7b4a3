/*
 * Provides itemBinderProvider with a UserBinder built with no arguments, which commentPageRouter
 * returns; the scope is only checked for null.
 */
package comment.replylist;

import comment.binder.UserBinder;

import java.util.Objects;

import javax.inject.Provider;

public final class UserBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public UserBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new UserBinder();
    }
}

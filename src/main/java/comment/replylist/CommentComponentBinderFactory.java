/*
 * Provides the CommentComponentBinder behind DaggerCommentComponent's
 * commentComponentBinderProvider, building it with no arguments.
 */
package comment.replylist;

import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder;

import java.util.Objects;

import javax.inject.Provider;

public final class CommentComponentBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public CommentComponentBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        // The scope is read only here, so a null scope throws NullPointerException before any
        // binder is built.
        Objects.requireNonNull(this.module);
        return new CommentComponentBinder();
    }
}

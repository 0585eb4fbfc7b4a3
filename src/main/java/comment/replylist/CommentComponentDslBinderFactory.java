/*
 * Provides the CommentComponentDSLBinder behind commentComponentDslBinderProvider in
 * DaggerCommentComponent, constructed with no arguments.
 */
package comment.replylist;

import com.xingin.matrix.v2.commentcomponent.CommentComponentDSLBinder;

import java.util.Objects;

import javax.inject.Provider;

public final class CommentComponentDslBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public CommentComponentDslBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        // A null scope fails here with NullPointerException; the scope is not otherwise used in
        // building the binder.
        Objects.requireNonNull(this.module);
        return new CommentComponentDSLBinder();
    }
}

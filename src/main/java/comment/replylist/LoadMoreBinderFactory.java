/*
 * Provides loadMoreBinderProvider with a LoadMoreBinderV2 built with no arguments; each get
 * requires a non-null scope but reads nothing from it.
 */
package comment.replylist;

import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2;

import java.util.Objects;

import javax.inject.Provider;

public final class LoadMoreBinderFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public LoadMoreBinderFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new LoadMoreBinderV2();
    }
}

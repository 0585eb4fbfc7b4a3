/*
 * Provides a new MultiTypeAdapter for DaggerCommentComponent's adapterProvider; each get requires
 * a non-null scope but reads nothing else from it.
 */
package comment.replylist;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class AdapterFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public AdapterFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new MultiTypeAdapter();
    }
}

/*
 * Hands the top bar scope a new fq4.b on each get call, seen by callers only as s_2 of the
 * function, friend feed list and object triple.
 */
package app.detail.topbar;

import com.xingin.entities.social.pf.TopFriendFeedListBean;

import gp4.s_2;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.Triple;

public final class FeedObservableProvider implements Provider<s_2<Triple<kotlin.jvm.functions.Function0<Integer>,
        TopFriendFeedListBean, Object>>> {
    public final TopBarBuilder.TopBarScope module;

    public FeedObservableProvider(TopBarBuilder.TopBarScope module) {
        this.module = module;
    }

    @Override
    public final s_2<Triple<kotlin.jvm.functions.Function0<Integer>, TopFriendFeedListBean, Object>> get() {
        // Throws NullPointerException when the provider was built with a null module, though the
        // module is never read.
        Objects.requireNonNull(module);
        return new fq4.b<>();
    }
}

/*
 * Injects a VoteStickerUserController with a memoized VoteStickerUserPresenterFactory built from
 * the view holder, plus the context and the click-user subject forwarded from the dependencies. A
 * null dependency value throws NullPointerException at its check.
 */
package detail.vote.di;

import android.content.Context;

import javax.inject.Provider;
import java.util.Objects;
import dagger.internal.DoubleCheck;

public final class VoteComponentImpl implements VoteStickerUserBuilder.VoteStickerUserListener {
    public final VoteStickerUserBuilder.Dependencies dependencies;
    /**
     * After the first get(), each call returns the same instance for the life of this component.
     */
    public Provider<VoteStickerUserPresenterFactory> presenterProvider;

    public VoteComponentImpl(VoteStickerUserBuilder.VoteStickerUserViewHolder voteStickerUserViewHolder, VoteStickerUserBuilder.Dependencies dependencies) {
        this.dependencies = dependencies;

        this.presenterProvider = DoubleCheck.provider(new VotePresenterFactory(voteStickerUserViewHolder));
    }

    /**
     * The presenter is assigned before the two checks, so it stays set if either dependency value
     * is null.
     */
    public void inject(VoteStickerUserController instance) {
        instance.presenter = presenterProvider.get();
        Context context = dependencies.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        instance.context = context;
        fq4.d<String> clickUserSubject = dependencies.getClickUserSubject();
        Objects.requireNonNull(clickUserSubject, "Cannot return null from a non-@Nullable component method");
        instance.clickUserSubject = clickUserSubject;
    }

    public static final class Builder {
        public VoteStickerUserBuilder.VoteStickerUserViewHolder voteStickerUserViewHolder;
        public VoteStickerUserBuilder.Dependencies dependencies;
    }
}

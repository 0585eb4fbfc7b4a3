/*
 * Builds a VoteStickerUserPresenterFactory from the holder's binder field, not from a view, cast
 * to VoteStickerStatisticsUserBinder; any other binder type throws ClassCastException.
 */
package detail.vote.di;

import com.xingin.matrix.detail.vote.userList.item.VoteStickerStatisticsUserBinder;

import javax.inject.Provider;

public final class VotePresenterFactory implements Provider {
    public final VoteStickerUserBuilder.VoteStickerUserViewHolder module;

    public VotePresenterFactory(VoteStickerUserBuilder.VoteStickerUserViewHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // The binder field is read at call time, so it must be set before the first get().
        return new VoteStickerUserPresenterFactory((VoteStickerStatisticsUserBinder) module.binder);
    }
}

/*
 * Creates a SoundTrackPresenter from the holder's view, cast to DetailFeedSoundTrackView; any
 * other view type throws ClassCastException.
 */
package detail.soundtrack;

import com.xingin.matrix.detail.item.async.soundtrack.DetailFeedSoundTrackView;

import javax.inject.Provider;

public final class SoundTrackPresenterFactory implements Provider {
    public final SoundTrackItemController.SoundTrackViewHolder module;

    public SoundTrackPresenterFactory(SoundTrackItemController.SoundTrackViewHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // A new presenter per call; sharing comes only from the DoubleCheck wrapper.
        return new SoundTrackPresenter((DetailFeedSoundTrackView) this.module.getView());
    }
}

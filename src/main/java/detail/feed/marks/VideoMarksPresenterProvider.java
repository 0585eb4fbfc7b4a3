/*
 * Supplies a new VideoMarksPresenter on each get, wrapping the module's view cast to
 * VideoItemStablePosMarksView; a view of another type throws ClassCastException, and
 * VideoMarksComponentImpl wraps this provider with doubleCheck.
 */
package detail.feed.marks;

import com.xingin.matrix.detail.item.async.mark.stable.VideoItemStablePosMarksView;

import javax.inject.Provider;

public final class VideoMarksPresenterProvider implements Provider {
    public final VideoItemStablePosMarksBuilder.VideoItemStablePosMarksViewHolder module;

    public VideoMarksPresenterProvider(VideoItemStablePosMarksBuilder.VideoItemStablePosMarksViewHolder providermodule) {
        module = providermodule;
    }

    @Override
    public final Object get() {
        return new VideoMarksPresenter(((VideoItemStablePosMarksView) module.getView()));
    }
}

/*
 * Builds a new stream on every get() from a timed source on the computation scheduler, then maps
 * it through FeedMapper.INSTANCE.
 */
package detail.feed.images;

import mapper.FeedMapper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import io.reactivex.schedulers.Schedulers;

public final class DelayedFeedObservableProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public DelayedFeedObservableProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Fails with NullPointerException for a null module, even though no module value feeds the
        // returned stream.
        Objects.requireNonNull(module);
        // Periodic source with no initial delay and a 200 ms period, mapped through FeedMapper.
        return gp4.s_2.a0(0L, 200L, TimeUnit.MILLISECONDS, Schedulers.computation()).g0(FeedMapper.INSTANCE);
    }
}

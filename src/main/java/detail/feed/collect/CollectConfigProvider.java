/*
 * Supplies a new NoteDetailConfig from fixed arguments on each get, without reading the module;
 * most arguments are null, zero or false.
 */
package detail.feed.collect;

import javax.inject.Provider;

import detailconfig.NoteDetailConfig;

public final class CollectConfigProvider implements Provider {
    public final CollectBtnBuilder.CollectBtnViewHolder module;

    public CollectConfigProvider(CollectBtnBuilder.CollectBtnViewHolder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new NoteDetailConfig(null, null, null, 0, null, null, null, false, "video_feed", true, 255, null);
    }
}

/*
 * Chooses the page instance that the top bar reports as its parent source, taken from the scope's
 * page intent.
 */
package app.detail.topbar;

import detailintent.NoteDetailPageIntent;

import java.util.Objects;

import javax.inject.Provider;

import page.PageIntent;

import tracker.TrackerModel.PageInstance;

public final class ExploreTypeProvider implements Provider<PageInstance> {
    public final TopBarBuilder.TopBarScope module;

    public ExploreTypeProvider(TopBarBuilder.TopBarScope module) {
        this.module = module;
    }

    @Override
    public final PageInstance get() {
        PageIntent pageIntent = module.getPageIntent();
        NoteDetailPageIntent detailIntent =
                pageIntent instanceof NoteDetailPageIntent ? (NoteDetailPageIntent) pageIntent : null;
        PageInstance parentSource;
        // Short-circuit evaluation means getParentSource never runs unless the intent is a
        // NoteDetailPageIntent. Any other intent, or a null parent source, falls back to
        // explore_feed; for example, a plain PageIntent yields explore_feed.
        if (detailIntent == null || (parentSource = detailIntent.getParentSource()) == null) {
            parentSource = PageInstance.explore_feed;
        }
        Objects.requireNonNull(parentSource, "Cannot return null from a non-@Nullable @Provides method");
        return parentSource;
    }
}

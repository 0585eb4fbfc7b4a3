/*
 * Maps the scope's page intent to the page instance that names the note type: normal notes get
 * note_detail_r10, everything else gets video_feed.
 */
package app.detail.topbar;

import com.xingin.entities.NoteFeedIntentData;

import detailintent.NoteDetailPageIntent;

import java.util.Objects;

import javax.inject.Provider;

import page.PageIntent;

import tracker.TrackerModel.PageInstance;

public final class NoteTypeProvider implements Provider<PageInstance> {
    public final TopBarBuilder.TopBarScope module;

    public NoteTypeProvider(TopBarBuilder.TopBarScope module) {
        this.module = module;
    }

    @Override
    public final PageInstance get() {
        PageIntent pageIntent = module.getPageIntent();
        NoteDetailPageIntent detailIntent =
                pageIntent instanceof NoteDetailPageIntent ? (NoteDetailPageIntent) pageIntent : null;
        PageInstance noteType;
        if (detailIntent != null) {
            NoteFeedIntentData data = detailIntent.getIntentData();
            // Objects.equals accepts null data or a null type, so both land in video_feed. The
            // match is exact and case-sensitive, so "Normal" or "video" also give video_feed.
            if (java.util.Objects.equals(data != null ? data.getType() : null, "normal")) {
                noteType = PageInstance.note_detail_r10;
            } else {
                noteType = PageInstance.video_feed;
            }
            if (noteType == null) {
                noteType = PageInstance.video_feed;
            }
        } else {
            noteType = PageInstance.video_feed;
        }
        Objects.requireNonNull(noteType, "Cannot return null from a non-@Nullable @Provides method");
        return noteType;
    }
}

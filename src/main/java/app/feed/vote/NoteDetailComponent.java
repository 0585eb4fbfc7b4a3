package app.feed.vote;

import com.xingin.entities.notedetail.CaldaLix;
import gp4.s_2;
import java.util.Objects;
import javax.inject.Provider;
import wrapper.ContextWrapper;
import page.PageIntent;
import ky1.BaseController;
import mo2.VideoFeedRepository;
import oh3.TrackDataHelper;
import qn2.CommentRelay;
import ug3.SizeChangeEvent;
import vn2.VideoRepository;
import zc3.RelatedData;

/**
 * Wires a VideoVoteStickerController from the dependencies in component, while the presenter comes
 * from module through presenterProvider.
 */
public final class NoteDetailComponent implements VoteStickerBuilder.ComponentContract {
    public final VoteStickerBuilder.ComponentDependencies component;
    public Provider<VoteStickerPresenter> presenterProvider;

    public static final class NoteDetailComponentBuilder {
        public VoteStickerBuilder.ProviderModule module;
        public VoteStickerBuilder.ComponentDependencies component;
    }

    public NoteDetailComponent(VoteStickerBuilder.ProviderModule module, VoteStickerBuilder.ComponentDependencies component) {
        this.component = component;
        // module is only dereferenced inside NotePresenterProvider.get(), not in this constructor.
        presenterProvider = cp4.a.a(new NotePresenterProvider(module));

    }

    @Override
    public void inject(BaseController target) {
        // Any other BaseController subtype throws ClassCastException here, before any field is
        // assigned.
        VideoVoteStickerController controller = (VideoVoteStickerController)target;
        // Fields are filled in this order. A null dependency throws NullPointerException and
        // leaves the controller with only the fields assigned before it.
        controller.presenter = presenterProvider.get();
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, CaldaLix, Object>> updateObservable = component.updateObservable();
        Objects.requireNonNull(updateObservable, "Cannot return null from a non-@Nullable component method");
        controller.updateDataObservable = updateObservable;
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, CaldaLix, SizeChangeEvent>> asyncWidgetsEntityObservable = component.asyncWidgetsEntityObservable();
        Objects.requireNonNull(asyncWidgetsEntityObservable, "Cannot return null from a non-@Nullable component method");
        controller.asyncWidgetsEntityObservable = asyncWidgetsEntityObservable;
        ContextWrapper contextWrapper = component.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        controller.contextWrapper = contextWrapper;
        RelatedData relatedData = component.relatedData();
        Objects.requireNonNull(relatedData, "Cannot return null from a non-@Nullable component method");
        controller.relatedDataImpl = relatedData;
        VideoFeedRepository videoFeedRepository = component.videoFeedRepository();
        Objects.requireNonNull(videoFeedRepository, "Cannot return null from a non-@Nullable component method");
        controller.videoFeedRepo = videoFeedRepository;
        PageIntent pageIntent = component.pageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        controller.pageIntentImpl = pageIntent;
        fq4.b<CommentRelay> videoNoteBehavior = component.videoNoteBehavior();
        Objects.requireNonNull(videoNoteBehavior, "Cannot return null from a non-@Nullable component method");
        controller.videoNoteBehavior = videoNoteBehavior;
        TrackDataHelper dataHelper = component.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        controller.dataHelper = dataHelper;
        VideoRepository videoRepository = component.videoRepository();
        Objects.requireNonNull(videoRepository, "Cannot return null from a non-@Nullable component method");
        // screenChangeListener is filled from component.videoRepository(), so that repository must
        // not be null for injection to finish.
        controller.screenChangeListener = videoRepository;
    }
}

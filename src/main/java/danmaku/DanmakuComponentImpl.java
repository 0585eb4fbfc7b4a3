/*
 * Wires a VideoDanmakuInputController. The presenter and the send subject come from the view
 * holder through memoizing providers, and the remaining streams, helpers and repository are copied
 * from the dependency interface. inject assigns fields in a fixed order and checks each dependency
 * value with Objects.requireNonNull, so a null value throws NullPointerException there and leaves
 * the later fields unassigned. Because both providers are memoized, every controller injected by
 * the same component shares one presenter and one send subject.
 */
package danmaku;

import com.xingin.entities.notedetail.BulletCommentLead;
import com.xingin.entities.notedetail.NoteFeed;
import com.xingin.matrix.detail.danmaku.model.entities.EditAddDanmakuBean;

import analytics.AnalyticsTracker;
import danmaku2.DanmakuEvent;
import landscape.LandscapeBtnClickEvent;
import ki2.DanmakuRepository;
import itembinder.LifecycleEvent;
import gp4.s_2;
import gp4.z;
import javax.inject.Provider;
import java.util.Objects;
import detailevent.DetailEvent;
import page.PageIntent;
import videostatus.FeedVideoViewStatus;
import timelyrec.TimelyRecInterfaceParamHelper;
import trackdata.TrackDataHelper;
import wrapper.ContextWrapper;
import dagger.internal.DoubleCheck;

public final class DanmakuComponentImpl implements DanmakuInputBuilder.DanmakuInputParentComponent {
    /**
     * Queried afresh on each inject call; only the two providers below cache anything.
     */
    public final DanmakuInputBuilder.DanmakuInputDependency danmakuInputDependency;
    public Provider<DanmakuPresenter> presenterProvider;
    /**
     * Memoized holder of the send subject; after the first get(), each call returns the same fq4.b
     * instance.
     */
    public Provider<fq4.b<EditAddDanmakuBean>> observableProvider;

    public DanmakuComponentImpl(DanmakuInputBuilder.DanmakuInputViewHolder danmakuInputViewHolder, DanmakuInputBuilder.DanmakuInputDependency danmakuInputDependency) {
        this.danmakuInputDependency = danmakuInputDependency;

        // Neither factory runs here; the view holder is first read when inject calls get().
        this.presenterProvider = DoubleCheck.provider(new DanmakuPresenterFactory(danmakuInputViewHolder));
        this.observableProvider = DoubleCheck.provider(new DanmakuObservableFactory(danmakuInputViewHolder));
    }

    public void inject(VideoDanmakuInputController instance) {
        // The presenter is assigned first, so it is set even when a later dependency check throws.
        instance.presenter = presenterProvider.get();
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> updateDataObservable = danmakuInputDependency.updateDataObservable();
        Objects.requireNonNull(updateDataObservable, "Cannot return null from a non-@Nullable component method");
        instance.updateDateObservable = updateDataObservable;
        s_2<kotlin.Pair<LifecycleEvent, Integer>> lifecycleObservable = danmakuInputDependency.lifecycleObservable();
        Objects.requireNonNull(lifecycleObservable, "Cannot return null from a non-@Nullable component method");
        instance.lifecycleObservable = lifecycleObservable;
        ContextWrapper contextWrapper = danmakuInputDependency.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        instance.contextWrapper = contextWrapper;
        fq4.b<DanmakuEvent> videoDanmakuEventSubject = danmakuInputDependency.videoDanmakuEventSubject();
        Objects.requireNonNull(videoDanmakuEventSubject, "Cannot return null from a non-@Nullable component method");
        // The dependency's videoDanmakuEventSubject is stored in a field named
        // videoDanmakuEventInSubject; match by this assignment when tracing where events come
        // from.
        instance.videoDanmakuEventInSubject = videoDanmakuEventSubject;
        fq4.h_2<kotlin.Pair<Integer, FeedVideoViewStatus>> itemVisibilityStateSubject = danmakuInputDependency.itemVisibilityStateSubject();
        Objects.requireNonNull(itemVisibilityStateSubject, "Cannot return null from a non-@Nullable component method");
        instance.itemVisibilityStateSubject = itemVisibilityStateSubject;
        AnalyticsTracker analyticsTracker = danmakuInputDependency.analyticsTracker();
        Objects.requireNonNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        instance.analyticsTracker = analyticsTracker;
        PageIntent pageIntent = danmakuInputDependency.pageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        // The page intent goes into pageIntentImpl, not a field named pageIntent.
        instance.pageIntentImpl = pageIntent;
        TrackDataHelper dataHelper = danmakuInputDependency.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        instance.dataHelper = dataHelper;
        fq4.h_2<LandscapeBtnClickEvent> landscapeShowedBtnClickSubject = danmakuInputDependency.landscapeShowedBtnClickSubject();
        Objects.requireNonNull(landscapeShowedBtnClickSubject, "Cannot return null from a non-@Nullable component method");
        instance.landscapeShowedBtnClickSubject = landscapeShowedBtnClickSubject;
        DanmakuRepository danmakuRepo = danmakuInputDependency.danmakuRepo();
        Objects.requireNonNull(danmakuRepo, "Cannot return null from a non-@Nullable component method");
        // The repository is stored under the short field name dRepo.
        instance.dRepo = danmakuRepo;
        z<DetailEvent> noteDetailObservable = danmakuInputDependency.noteDetailObservable();
        Objects.requireNonNull(noteDetailObservable, "Cannot return null from a non-@Nullable component method");
        instance.noteDetailObservable = noteDetailObservable;
        TimelyRecInterfaceParamHelper timelyRecInterfaceParamHelper = danmakuInputDependency.timelyRecInterfaceParamHelper();
        Objects.requireNonNull(timelyRecInterfaceParamHelper, "Cannot return null from a non-@Nullable component method");
        instance.timelyRecInterfaceParamHelper = timelyRecInterfaceParamHelper;
        // Not taken from the dependency: this is the component's own memoized subject, so every
        // controller injected by this component receives the same instance.
        instance.danmakuSendSubject = observableProvider.get();
        fq4.b<BulletCommentLead> bulletCommentLeadInfo = danmakuInputDependency.bulletCommentLeadInfo();
        Objects.requireNonNull(bulletCommentLeadInfo, "Cannot return null from a non-@Nullable component method");
        // The last assignment; reaching it means every earlier value was non-null.
        instance.bulletCommentLeadInfo = bulletCommentLeadInfo;
    }

    /**
     * Holds the dependency and the view holder as public fields; it creates nothing and validates
     * nothing.
     */
    public static final class Builder {
        public DanmakuInputBuilder.DanmakuInputDependency danmakuInputDependency;
        public DanmakuInputBuilder.DanmakuInputViewHolder danmakuInputViewHolder;
    }
}

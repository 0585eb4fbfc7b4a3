/*
 * Wires the top bar interactor. One provider is built per value from the scope module and each is
 * wrapped in DoubleCheck, so its value is created at most once per component. inject then hands
 * those values, plus the dependency's context wrapper and head bar event subject, to a
 * TopBarInteractor. The public getters read the same cached providers, so a getter and an injected
 * field share one instance; for example, getStateSubject() returns the very fq4.d stored in
 * pageSourceSubject. At injection time only the values from the dependency are null-checked.
 */
package app.detail.topbar;

import androidx.fragment.app.Fragment;

import com.xingin.entities.social.pf.TopFriendFeedListBean;

import gp4.s_2;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.Triple;

import tracker.TrackerModel.PageInstance;
import dagger.internal.DoubleCheck;

public final class TopFriendComponent implements TopBarBuilder.TopBarComponent {
    /**
     * These fields are public and non-final, so a provider replaced after construction is the one
     * that later getters and inject calls use.
     */
    public Provider<PageInstance> noteTypeProvider;

    public Provider<PageInstance> exploreTypeProvider;

    public Provider<Fragment> fragmentProvider;

    public Provider<s_2<Triple<kotlin.jvm.functions.Function0<Integer>, TopFriendFeedListBean, Object>>>
            feedObservableProvider;

    public Provider<fq4.d<Object>> eventSubjectProvider;

    public Provider<fq4.d<PageInstance>> stateSubjectProvider;

    public Provider<TopBarViewController> presenterProvider;

    public final TopBarBuilder.TopBarDependency dependencies;

    public TopFriendComponent(TopBarBuilder.TopBarScope providerModule,
            TopBarBuilder.TopBarDependency dependencies) {
        this.dependencies = dependencies;
        // Wrapping in DoubleCheck makes each provider lazy: nothing is built until the first get,
        // and that first result is cached for this component.
        presenterProvider =
                DoubleCheck.provider(
                        new TopBarPresenterProvider(providerModule));
        noteTypeProvider =
                DoubleCheck.provider(
                        new NoteTypeProvider(providerModule));
        exploreTypeProvider =
                DoubleCheck.provider(
                        new ExploreTypeProvider(providerModule));
        feedObservableProvider =
                DoubleCheck.provider(
                        new FeedObservableProvider(providerModule));
        eventSubjectProvider =
                DoubleCheck.provider(
                        new EventSubjectProvider(providerModule));
        stateSubjectProvider =
                DoubleCheck.provider(
                        new StateSubjectProvider(providerModule));
        fragmentProvider =
                DoubleCheck.provider(
                        new FragmentProvider(providerModule));
    }

    public PageInstance getNoteType() {
        return noteTypeProvider.get();
    }

    public PageInstance getExploreType() {
        return exploreTypeProvider.get();
    }

    public s_2<Triple<kotlin.jvm.functions.Function0<Integer>, TopFriendFeedListBean, Object>>
            getFeedObservable() {
        return feedObservableProvider.get();
    }

    public fq4.d<Object> getEventSubject() {
        return eventSubjectProvider.get();
    }

    public fq4.d<PageInstance> getStateSubject() {
        return stateSubjectProvider.get();
    }

    public Fragment getFragment() {
        return fragmentProvider.get();
    }

    @Override
    public void inject(TopBarInteractor instance) {
        injectTopBarInteractor(instance);
    }

    private TopBarInteractor injectTopBarInteractor(TopBarInteractor instance) {
        // Interactors injected through the same component share the presenter, subjects and feed
        // value. A null from either dependency method throws NullPointerException and leaves the
        // fields set before it already assigned.
        instance.presenter = presenterProvider.get();
        instance.contextWrapper =
                Objects.requireNonNull(
                        dependencies.provideContextWrapper(),
                        "Cannot return null from a non-@Nullable component method");
        // the note type is resolved here but not kept by the interactor
        noteTypeProvider.get();
        // parentSource falls back to explore_feed when the page intent carries none.
        instance.parentSource = exploreTypeProvider.get();
        instance.updateFriendFeed = feedObservableProvider.get();
        instance.headBarEventPublishSubject =
                Objects.requireNonNull(
                        dependencies.provideHeadBarEventSubject(),
                        "Cannot return null from a non-@Nullable component method");
        instance.friendFeedEventSubject = eventSubjectProvider.get();
        instance.pageSourceSubject = stateSubjectProvider.get();
        return instance;
    }

    /**
     * Plain holder for the module and dependency that the constructor takes.
     */
    public static final class Builder {
        public TopBarBuilder.TopBarScope providerModule;
        public TopBarBuilder.TopBarDependency dependencies;
    }
}

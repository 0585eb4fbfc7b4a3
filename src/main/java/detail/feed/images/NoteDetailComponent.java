/*
 * Wires the note detail screen's dependency graph: the constructor pairs one factory with each
 * local binding, and inject plus the accessor methods read those bindings or forward to
 * parentComponent. Every local provider is a DoubleCheck wrapper, so the first get of a binding
 * builds it and each later get, from inject or from any accessor, returns that same object; this
 * is how a NoteDetailController and other consumers share one stream. Forwarded values are fetched
 * from the parent on each call and rejected with NullPointerException when null. The constructor
 * must run before inject or any accessor.
 */
package detail.feed.images;

import android.widget.TextView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.xingin.entities.HashTagListBean;
import com.xingin.entities.commoditycard.VideoGoodsCardsBean;
import com.xingin.entities.followfeed.GoodsNoteV2;
import com.xingin.entities.notedetail.BulletCommentLead;
import com.xingin.entities.notedetail.NoteFeed;
import com.xingin.matrix.detail.repository.DetailFeedRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import xn2.t2;
import dagger.internal.DoubleCheck;

/**
 * Component for the note detail screen. Local bindings are cached through scoped providers,
 * everything else is taken from the parent component.
 */
public final class NoteDetailComponent implements NoteDetailBuilder.ComponentContract {
    /**
     * Consulted on every forwarded call and inside inject; nothing from it is cached here, so
     * whether repeated calls get one object is up to the parent. A null parent is not rejected at
     * construction and only fails with NullPointerException at the first forwarded call.
     */
    public final NoteDetailBuilder.ParentComponent parentComponent;
    /**
     * Each Provider field is set once by the constructor to a DoubleCheck wrapper; reassigning one
     * of these public fields later would make subsequent callers get a different instance from the
     * ones already handed out.
     */
    public Provider<NoteDetailPresenter> presenterProvider;
    public Provider<gp4.s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>>> updateDateObservableProvider;
    /**
     * Built by ProvidedSignalFactory, so it holds module.lifecycleObservable as read at first get
     * rather than a new object; inject's lifecycleObservable and h() both return it.
     */
    public Provider<gp4.s_2<kotlin.Pair<oy1.a, Integer>>> lifecycleObservableProvider;
    /**
     * A new fq4.b from ReplayRelayFactory, shared by inject's replayRelay field and l().
     */
    public Provider<fq4.h_2<kotlin.Pair<Integer, zn2.q>>> replayRelayProvider;
    /**
     * One cached instance serves inject's noteActionSubject and noteActionEvents fields as well as
     * F0 and w.
     */
    public Provider<fq4.h_2<nl2.a>> noteActionSubjectProvider;
    /**
     * Returned by both Q0 and W and injected as stateObservable, so all three see one object.
     */
    public Provider<gp4.s_2<pm2.a>> stateObservableProvider;
    public Provider<fq4.b<xl2.a>> statusRelayProvider;
    /**
     * Built first by either inject, which resolves it without storing it, or Z, whichever runs
     * first; both end up with the same instance.
     */
    public Provider<fq4.h_2<zk2.a>> requestSubjectProvider;
    public Provider<fq4.h_2<rk2.f0>> resultSubjectProvider;
    /**
     * Backed by EventSubjectFactory; inject and imageGalleryActionSubject() share its single
     * fq4.d.
     */
    public Provider<fq4.d<Object>> imageGalleryActionSubjectProvider;
    public Provider<gp4.s_2<gi2.g>> changeObservableProvider;
    public Provider<fq4.d<gi2.a>> actionSubjectProvider;
    public Provider<fq4.d<l23.m0>> commandSubjectProvider;
    public Provider<fq4.d<kotlin.Pair<Integer, ArrayList<qw1.a>>>> clickSubjectProvider;
    public Provider<fq4.d<vg3.b>> progressSubjectProvider;
    public Provider<fq4.d<vg3.h_2>> transitionSubjectProvider;
    public Provider<fq4.d<il2.a>> visibilitySubjectProvider;
    public Provider<fq4.d<Object>> impressionSubjectProvider;
    public Provider<fq4.d<vg3.l>> scrollSubjectProvider;
    /**
     * Three accessors, K, M0 and f0, return this one cached instance.
     */
    public Provider<fq4.h_2<as2.s_2>> selectionSubjectProvider;
    public Provider<fq4.b<qn2.a>> optionRelayProvider;
    public Provider<fq4.h_2<kk2.b>> toggleSubjectProvider;
    public Provider<fq4.h_2<ah3.d>> displaySubjectProvider;
    public Provider<fq4.b<BulletCommentLead>> bulletCommentLeadRelayProvider;
    public Provider<fq4.b<ah3.i>> displayRelayProvider;
    public Provider<fq4.b<vg2.a>> configRelayProvider;
    public Provider<fq4.b<List<VideoGoodsCardsBean>>> videoGoodsCardsRelayProvider;
    /**
     * Backed by ObjectSubjectFactory and exposed through P.
     */
    public Provider<fq4.h_2<HashTagListBean.HashTag>> hashTagSubjectProvider;
    /**
     * Backed by ExposureSubjectFactory and exposed through r0.
     */
    public Provider<fq4.d<TextView>> textViewSubjectProvider;
    public Provider<fq4.b<Float>> floatRelayProvider;
    public Provider<gp4.z<pm2.a>> stateObserverProvider;
    public Provider<fq4.h_2<zf2.i>> noticeSubjectProvider;
    public Provider<fq4.b<GoodsNoteV2>> goodsNoteRelayProvider;
    public Provider<vl2.d> viewDelegateProvider;
    public Provider<gp4.z<Float>> floatObserverProvider;
    public Provider<fq4.d<tw1.d>> messageSubjectProvider;
    public Provider<fq4.b<kn2.a>> infoRelayProvider;
    /**
     * Most local factories construct a new object, but ProvidedRelayFactory returns module.relay,
     * so this binding holds the module's relay as it was at first get. A null relay throws
     * NullPointerException at that moment, not at construction.
     */
    public Provider<fq4.b<sm2.c>> providedRelayProvider;
    public Provider<fq4.h_2<sm2.a>> tapSubjectProvider;
    public Provider<fq4.h_2<qj2.f>> panelSubjectProvider;
    public Provider<fq4.h_2<dj2.c>> dialogSubjectProvider;
    public Provider<fq4.b<xg3.d>> modeRelayProvider;
    public Provider<fq4.b<qv1.c>> valueRelayProvider;
    public Provider<fq4.b<kotlin.Unit>> unitRelayProvider;
    public Provider<fq4.d<xg3.c>> modeSubjectProvider;
    public Provider<fq4.d<Integer>> integerSubjectProvider;
    public Provider<fq4.d<kotlin.Unit>> signalSubjectProvider;
    public Provider<fq4.b<qv1.e>> stateRelayProvider;
    public Provider<wj2.a> managerProvider;

    /**
     * Takes both arguments without null checks. DoubleCheck.provider does not call the factory it
     * wraps, so no binding is built here; each one is created on its first get, which is also when
     * a null module throws NullPointerException from the factory's requireNonNull or field read.
     */
    public NoteDetailComponent(NoteDetailBuilder.ProviderModule module, NoteDetailBuilder.ParentComponent parentComponent) {
        this.parentComponent = parentComponent;
        // No value exists yet, so the order of these assignments does not decide creation order;
        // the order of first get calls does.
        presenterProvider = DoubleCheck.provider(new PresenterFactory(module));
        updateDateObservableProvider = DoubleCheck.provider(new UpdateDateObservableFactory(module));
        // Field and factory names differ in places: lifecycleObservableProvider comes from
        // ProvidedSignalFactory, and imageGalleryActionSubjectProvider, hashTagSubjectProvider and
        // textViewSubjectProvider come from EventSubjectFactory, ObjectSubjectFactory and
        // ExposureSubjectFactory.
        lifecycleObservableProvider = DoubleCheck.provider(new ProvidedSignalFactory(module));
        replayRelayProvider = DoubleCheck.provider(new ReplayRelayFactory(module));
        noteActionSubjectProvider = DoubleCheck.provider(new NoteActionSubjectFactory(module));
        stateObservableProvider = DoubleCheck.provider(new StateObservableFactory(module));
        statusRelayProvider = DoubleCheck.provider(new StatusRelayFactory(module));
        requestSubjectProvider = DoubleCheck.provider(new RequestSubjectFactory(module));
        resultSubjectProvider = DoubleCheck.provider(new ResultSubjectFactory(module));
        imageGalleryActionSubjectProvider = DoubleCheck.provider(new EventSubjectFactory(module));
        changeObservableProvider = DoubleCheck.provider(new ChangeObservableFactory(module));
        actionSubjectProvider = DoubleCheck.provider(new ActionSubjectFactory(module));
        commandSubjectProvider = DoubleCheck.provider(new CommandSubjectFactory(module));
        clickSubjectProvider = DoubleCheck.provider(new ClickSubjectFactory(module));
        progressSubjectProvider = DoubleCheck.provider(new ProgressSubjectFactory(module));
        transitionSubjectProvider = DoubleCheck.provider(new TransitionSubjectFactory(module));
        visibilitySubjectProvider = DoubleCheck.provider(new VisibilitySubjectFactory(module));
        impressionSubjectProvider = DoubleCheck.provider(new ImpressionSubjectFactory(module));
        scrollSubjectProvider = DoubleCheck.provider(new ScrollSubjectFactory(module));
        selectionSubjectProvider = DoubleCheck.provider(new SelectionSubjectFactory(module));
        optionRelayProvider = DoubleCheck.provider(new OptionRelayFactory(module));
        toggleSubjectProvider = DoubleCheck.provider(new ToggleSubjectFactory(module));
        displaySubjectProvider = DoubleCheck.provider(new DisplaySubjectFactory(module));
        bulletCommentLeadRelayProvider = DoubleCheck.provider(new BulletCommentLeadRelayFactory(module));
        displayRelayProvider = DoubleCheck.provider(new DisplayRelayFactory(module));
        configRelayProvider = DoubleCheck.provider(new ConfigRelayFactory(module));
        videoGoodsCardsRelayProvider = DoubleCheck.provider(new VideoGoodsCardsRelayFactory(module));
        hashTagSubjectProvider = DoubleCheck.provider(new ObjectSubjectFactory(module));
        textViewSubjectProvider = DoubleCheck.provider(new ExposureSubjectFactory(module));
        floatRelayProvider = DoubleCheck.provider(new FloatRelayFactory(module));
        stateObserverProvider = DoubleCheck.provider(new StateObserverFactory(module));
        noticeSubjectProvider = DoubleCheck.provider(new NoticeSubjectFactory(module));
        goodsNoteRelayProvider = DoubleCheck.provider(new GoodsNoteRelayFactory(module));
        viewDelegateProvider = DoubleCheck.provider(new ViewDelegateFactory(module));
        floatObserverProvider = DoubleCheck.provider(new FloatObserverFactory(module));
        messageSubjectProvider = DoubleCheck.provider(new MessageSubjectFactory(module));
        infoRelayProvider = DoubleCheck.provider(new InfoRelayFactory(module));
        providedRelayProvider = DoubleCheck.provider(new ProvidedRelayFactory(module));
        tapSubjectProvider = DoubleCheck.provider(new TapSubjectFactory(module));
        panelSubjectProvider = DoubleCheck.provider(new PanelSubjectFactory(module));
        dialogSubjectProvider = DoubleCheck.provider(new DialogSubjectFactory(module));
        modeRelayProvider = DoubleCheck.provider(new ModeRelayFactory(module));
        valueRelayProvider = DoubleCheck.provider(new ValueRelayFactory(module));
        unitRelayProvider = DoubleCheck.provider(new UnitRelayFactory(module));
        modeSubjectProvider = DoubleCheck.provider(new ModeSubjectFactory(module));
        integerSubjectProvider = DoubleCheck.provider(new IntegerSubjectFactory(module));
        signalSubjectProvider = DoubleCheck.provider(new SignalSubjectFactory(module));
        stateRelayProvider = DoubleCheck.provider(new StateRelayFactory(module));
        managerProvider = DoubleCheck.provider(new ManagerFactory(module));
    }

    /**
     * Forwards to the parent on every call and caches nothing; requireNonNull turns a null from
     * the parent into NullPointerException with this message instead of passing null on. The other
     * parent-backed methods below follow the same pattern.
     */
    @Override
    public final fq4.d<l23.p0> pageEventStream() {
        fq4.d<l23.p0> subject = parentComponent.pageEventStream();
        Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
        return subject;
    }

    /**
     * Sets only pageIntent on the given presenter, taking it from the parent. The presenter is
     * whatever the caller passes, not necessarily presenterProvider's cached one; a null presenter
     * throws NullPointerException after the parent has been asked.
     */
    public final void bindTrackHelper(NoteDetailPresenter noteDetailPresenter) {
        kh3.a pageIntent = parentComponent.getPageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        noteDetailPresenter.pageIntent = pageIntent;
    }

    public final t2 E() {
        t2 delegate = parentComponent.E();
        Objects.requireNonNull(delegate, "Cannot return null from a non-@Nullable component method");
        return delegate;
    }

    public final mo2.q F() {
        mo2.q answer = parentComponent.F();
        Objects.requireNonNull(answer, "Cannot return null from a non-@Nullable component method");
        return answer;
    }

    public final kl2.b L() {
        kl2.b answer = parentComponent.L();
        Objects.requireNonNull(answer, "Cannot return null from a non-@Nullable component method");
        return answer;
    }

    @Override
    public final fq4.d<zn2.m> feedEventStream() {
        fq4.d<zn2.m> subject = parentComponent.feedEventStream();
        Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
        return subject;
    }

    public final fq4.b<vw1.l> Q() {
        fq4.b<vw1.l> relay = parentComponent.Q();
        Objects.requireNonNull(relay, "Cannot return null from a non-@Nullable component method");
        return relay;
    }

    public final fq4.b<ug3.a> T() {
        fq4.b<ug3.a> relay = parentComponent.T();
        Objects.requireNonNull(relay, "Cannot return null from a non-@Nullable component method");
        return relay;
    }

    /**
     * Uses the same parent call as bindTrackHelper and inject, with each of them fetching the
     * value separately.
     */
    @Override
    public final kh3.a getPageIntent() {
        kh3.a pageIntent = parentComponent.getPageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        return pageIntent;
    }

    public final xo2.l0 a0() {
        xo2.l0 answer = parentComponent.a0();
        Objects.requireNonNull(answer, "Cannot return null from a non-@Nullable component method");
        return answer;
    }

    @Override
    public final oy2.k getNoteActionReport() {
        oy2.k report = parentComponent.getNoteActionReport();
        Objects.requireNonNull(report, "Cannot return null from a non-@Nullable component method");
        return report;
    }

    @Override
    public final vn2.e provideScreenChangeListener() {
        vn2.e listener = parentComponent.provideScreenChangeListener();
        Objects.requireNonNull(listener, "Cannot return null from a non-@Nullable component method");
        return listener;
    }

    @Override
    public final mo2.a getVideoFeedRepo() {
        mo2.a repo = parentComponent.getVideoFeedRepo();
        Objects.requireNonNull(repo, "Cannot return null from a non-@Nullable component method");
        return repo;
    }

    /**
     * The same parent call fills inject's actionObserver.
     */
    @Override
    public final gp4.z<yc3.d> g() {
        gp4.z<yc3.d> observer = parentComponent.g();
        Objects.requireNonNull(observer, "Cannot return null from a non-@Nullable component method");
        return observer;
    }

    @Override
    public final fq4.d<gi2.b> h0() {
        fq4.d<gi2.b> subject = parentComponent.h0();
        Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
        return subject;
    }

    @Override
    public final ri2.k i() {
        ri2.k manager = parentComponent.i();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        return manager;
    }

    /**
     * Casts the controller to NoteDetailController, so any other ky1.b subtype throws
     * ClassCastException before any field is set. Fields are then filled in the order written,
     * mixing cached local bindings with fresh parent lookups. If the parent returns null partway,
     * NullPointerException stops the method with the earlier fields already assigned and the later
     * ones untouched. Injecting a second controller reuses every local binding, so it shares
     * streams with the first.
     */
    public final void inject(ky1.b controller) {
        NoteDetailController detailController = (NoteDetailController) controller;
        // If no accessor has asked for them yet, the first call here builds the presenter,
        // updateDateObservable and lifecycleObservable.
        detailController.presenter = presenterProvider.get();
        detailController.updateDateObservable = updateDateObservableProvider.get();
        detailController.lifecycleObservable = lifecycleObservableProvider.get();
        jd0.b contextWrapper = parentComponent.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        detailController.contextWrapper = contextWrapper;
        MultiTypeAdapter adapter = parentComponent.provideAdapter();
        Objects.requireNonNull(adapter, "Cannot return null from a non-@Nullable component method");
        detailController.adapter = adapter;
        oh3.h0_2 trackDataHelper = parentComponent.provideTrackDataHelper();
        Objects.requireNonNull(trackDataHelper, "Cannot return null from a non-@Nullable component method");
        detailController.trackDataHelper = trackDataHelper;
        kh3.a pageIntent = parentComponent.getPageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        detailController.pageIntent = pageIntent;
        detailController.replayRelay = replayRelayProvider.get();
        t2 delegate = parentComponent.E();
        Objects.requireNonNull(delegate, "Cannot return null from a non-@Nullable component method");
        detailController.detailDelegate = delegate;
        ri2.k manager = parentComponent.i();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        detailController.itemManager = manager;
        vn2.e listener = parentComponent.provideScreenChangeListener();
        Objects.requireNonNull(listener, "Cannot return null from a non-@Nullable component method");
        detailController.screenChangeListener = listener;
        gp4.z<yc3.b> eventObserver = parentComponent.z();
        Objects.requireNonNull(eventObserver, "Cannot return null from a non-@Nullable component method");
        detailController.eventObserver = eventObserver;
        gp4.z<yc3.d> actionObserver = parentComponent.g();
        Objects.requireNonNull(actionObserver, "Cannot return null from a non-@Nullable component method");
        detailController.actionObserver = actionObserver;
        detailController.noteActionSubject = noteActionSubjectProvider.get();
        // Both fields receive the same object because the second get returns the cached first
        // result.
        detailController.noteActionEvents = noteActionSubjectProvider.get();
        detailController.stateObservable = stateObservableProvider.get();
        detailController.statusRelay = statusRelayProvider.get();
        // Resolved without being assigned; this still initialises the scoped binding.
        fq4.h_2<zk2.a> requestSubject = requestSubjectProvider.get();
        // Same instance that M returns.
        detailController.resultSubject = resultSubjectProvider.get();
        fq4.d<gi2.f> noteChangeSubject = parentComponent.n0();
        Objects.requireNonNull(noteChangeSubject, "Cannot return null from a non-@Nullable component method");
        detailController.noteChangeSubject = noteChangeSubject;
        // Same fq4.d that imageGalleryActionSubject() returns.
        detailController.imageGalleryActionSubject = imageGalleryActionSubjectProvider.get();
        detailController.changeObservable = changeObservableProvider.get();
        detailController.actionSubject = actionSubjectProvider.get();
        // Same parent call as feedEventStream().
        fq4.d<zn2.m> feedEventSubject = parentComponent.feedEventStream();
        Objects.requireNonNull(feedEventSubject, "Cannot return null from a non-@Nullable component method");
        detailController.feedEventSubject = feedEventSubject;
        oy2.k report = parentComponent.getNoteActionReport();
        Objects.requireNonNull(report, "Cannot return null from a non-@Nullable component method");
        detailController.noteActionReport = report;
    }

    @Override
    public final zc3.a k() {
        zc3.a answer = parentComponent.k();
        Objects.requireNonNull(answer, "Cannot return null from a non-@Nullable component method");
        return answer;
    }

    @Override
    public final oo2.a n() {
        oo2.a answer = parentComponent.n();
        Objects.requireNonNull(answer, "Cannot return null from a non-@Nullable component method");
        return answer;
    }

    /**
     * inject fetches its adapter through the same parent call, so the two match only if the parent
     * returns the same object each time.
     */
    @Override
    public final MultiTypeAdapter provideAdapter() {
        MultiTypeAdapter adapter = parentComponent.provideAdapter();
        Objects.requireNonNull(adapter, "Cannot return null from a non-@Nullable component method");
        return adapter;
    }

    @Override
    public final jd0.b provideContextWrapper() {
        jd0.b contextWrapper = parentComponent.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        return contextWrapper;
    }

    @Override
    public final oh3.h0_2 provideTrackDataHelper() {
        oh3.h0_2 trackDataHelper = parentComponent.provideTrackDataHelper();
        Objects.requireNonNull(trackDataHelper, "Cannot return null from a non-@Nullable component method");
        return trackDataHelper;
    }

    @Override
    public final DetailFeedRepository q0() {
        DetailFeedRepository repository = parentComponent.q0();
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        return repository;
    }

    public final vo2.a r() {
        vo2.a answer = parentComponent.r();
        Objects.requireNonNull(answer, "Cannot return null from a non-@Nullable component method");
        return answer;
    }

    public final fq4.d<bn2.a> s() {
        fq4.d<bn2.a> subject = parentComponent.s();
        Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
        return subject;
    }

    @Override
    public final gp4.s_2<ad3.b> t() {
        gp4.s_2<ad3.b> observable = parentComponent.t();
        Objects.requireNonNull(observable, "Cannot return null from a non-@Nullable component method");
        return observable;
    }

    public final xo2.l x() {
        xo2.l answer = parentComponent.x();
        Objects.requireNonNull(answer, "Cannot return null from a non-@Nullable component method");
        return answer;
    }

    /**
     * Same source as inject's eventObserver.
     */
    public final gp4.z<yc3.b> z() {
        gp4.z<yc3.b> observer = parentComponent.z();
        Objects.requireNonNull(observer, "Cannot return null from a non-@Nullable component method");
        return observer;
    }

    /**
     * A0 and b both return the cached updateDateObservable, the same object that is injected into
     * the controller.
     */
    @Override
    public final gp4.s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> A0() {
        return updateDateObservableProvider.get();
    }

    public final gp4.z<Float> B0() {
        return floatObserverProvider.get();
    }

    /**
     * Produced by ManagerFactory; inject never touches this binding, so it is built on the first
     * call here.
     */
    public final wj2.a C() {
        return managerProvider.get();
    }

    @Override
    public final fq4.d<il2.a> C0() {
        return visibilitySubjectProvider.get();
    }

    public final fq4.b<kn2.a> D() {
        return infoRelayProvider.get();
    }

    public final fq4.h_2<qj2.f> D0() {
        return panelSubjectProvider.get();
    }

    @Override
    public final fq4.d<gi2.a> E0() {
        // Same instance as the controller's actionSubject.
        return actionSubjectProvider.get();
    }

    @Override
    public final fq4.h_2<nl2.a> F0() {
        return noteActionSubjectProvider.get();
    }

    public final fq4.d<tw1.d> G() {
        return messageSubjectProvider.get();
    }

    @Override
    public final fq4.d<kotlin.Pair<Integer, ArrayList<qw1.a>>> G0() {
        return clickSubjectProvider.get();
    }

    public final fq4.b<kotlin.Unit> I() {
        return unitRelayProvider.get();
    }

    public final vl2.d J() {
        return viewDelegateProvider.get();
    }

    public final fq4.b<GoodsNoteV2> J0() {
        return goodsNoteRelayProvider.get();
    }

    /**
     * K, M0 and f0 are interchangeable because all three return the selectionSubjectProvider
     * instance.
     */
    @Override
    public final fq4.h_2<as2.s_2> K() {
        return selectionSubjectProvider.get();
    }

    public final fq4.b<qv1.e> K0() {
        return stateRelayProvider.get();
    }

    public final fq4.h_2<rk2.f0> M() {
        return resultSubjectProvider.get();
    }

    public final fq4.h_2<as2.s_2> M0() {
        return selectionSubjectProvider.get();
    }

    public final gp4.z<pm2.a> N0() {
        return stateObserverProvider.get();
    }

    public final fq4.d<vg3.l> O() {
        return scrollSubjectProvider.get();
    }

    public final fq4.h_2<HashTagListBean.HashTag> P() {
        return hashTagSubjectProvider.get();
    }

    /**
     * Q0 and W are interchangeable and match the controller's stateObservable.
     */
    public final gp4.s_2<pm2.a> Q0() {
        return stateObservableProvider.get();
    }

    public final fq4.b<vg2.a> R() {
        return configRelayProvider.get();
    }

    /**
     * The cached fq4.b produced by FloatRelayFactory.
     */
    public final fq4.b<Float> S() {
        return floatRelayProvider.get();
    }

    public final fq4.b<List<VideoGoodsCardsBean>> V() {
        return videoGoodsCardsRelayProvider.get();
    }

    public final gp4.s_2<pm2.a> W() {
        return stateObservableProvider.get();
    }

    public final fq4.b<xg3.d> X() {
        return modeRelayProvider.get();
    }

    public final fq4.h_2<kk2.b> Y() {
        return toggleSubjectProvider.get();
    }

    /**
     * The same instance that inject resolves without storing.
     */
    public final fq4.h_2<zk2.a> Z() {
        return requestSubjectProvider.get();
    }

    public final fq4.h_2<dj2.c> a1() {
        return dialogSubjectProvider.get();
    }

    @Override
    public final gp4.s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> b() {
        return updateDateObservableProvider.get();
    }

    @Override
    public final fq4.d<l23.m0> c0() {
        return commandSubjectProvider.get();
    }

    public final fq4.b<qn2.a> e() {
        return optionRelayProvider.get();
    }

    public final fq4.h_2<as2.s_2> f0() {
        return selectionSubjectProvider.get();
    }

    public final fq4.d<kotlin.Unit> g0() {
        return signalSubjectProvider.get();
    }

    @Override
    public final gp4.s_2<kotlin.Pair<oy1.a, Integer>> h() {
        // Returns module.lifecycleObservable as it was cached at first get, which is also the
        // controller's lifecycleObservable.
        return lifecycleObservableProvider.get();
    }

    @Override
    public final fq4.d<Object> imageGalleryActionSubject() {
        // Same object as the controller's imageGalleryActionSubject.
        return imageGalleryActionSubjectProvider.get();
    }

    @Override
    public final fq4.d<vg3.b> j() {
        return progressSubjectProvider.get();
    }

    @Override
    public final fq4.h_2<kotlin.Pair<Integer, zn2.q>> l() {
        // Same instance as the controller's replayRelay.
        return replayRelayProvider.get();
    }

    public final fq4.h_2<ah3.d> m() {
        return displaySubjectProvider.get();
    }

    @Override
    public final fq4.d<vg3.h_2> o() {
        return transitionSubjectProvider.get();
    }

    public final fq4.d<xg3.c> o0() {
        return modeSubjectProvider.get();
    }

    @Override
    public final fq4.d<Object> p() {
        return impressionSubjectProvider.get();
    }

    public final fq4.b<xl2.a> q() {
        // Same instance as the controller's statusRelay.
        return statusRelayProvider.get();
    }

    public final fq4.d<TextView> r0() {
        return textViewSubjectProvider.get();
    }

    public final fq4.b<ah3.i> u() {
        return displayRelayProvider.get();
    }

    public final fq4.b<qv1.c> u0() {
        return valueRelayProvider.get();
    }

    public final fq4.h_2<zf2.i> v() {
        return noticeSubjectProvider.get();
    }

    /**
     * Duplicates F0 and returns the same cached instance.
     */
    public final fq4.h_2<nl2.a> w() {
        return noteActionSubjectProvider.get();
    }

    public final fq4.b<BulletCommentLead> y() {
        return bulletCommentLeadRelayProvider.get();
    }

    /**
     * Holds values of the two constructor argument types and checks neither, so a null module
     * surfaces only at the first get of a local binding and a null parent only at the first
     * forwarded call.
     */
    public static final class Builder {
        public NoteDetailBuilder.ProviderModule module;
        public NoteDetailBuilder.ParentComponent parentComponent;
    }
}

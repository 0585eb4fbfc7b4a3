/*
 * Builds the object graph for an NnsDetailController from a module and a parent component. The
 * constructor wraps eight module-backed providers in DoubleCheck.provider, so each value is
 * produced once, on first request, and shared by inject and the accessor methods. Bundle, activity
 * and key subject are instead re-read from the parent on every call and null-checked each time.
 * Both page-listener accessors draw on the module's pageChangeSubject, and both tab-listener
 * accessors draw on tabSelectSubject.
 */
package nns.detail;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.xingin.android.redutils.base.XhsActivity;
import com.xingin.matrix.nns.detail.NnsDetailController;
import com.xingin.widgets.XYTabLayout;

import app.notedetail.event.NnsDetailEvent;
import nnshelper.NnsHelper;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class NnsDetailComponentImpl implements NnsDetailBuilder.NnsDetailComponent {
    public final NnsDetailBuilder.KeySubjectComponent component;
    public Provider<NnsDetailPresenter> presenterProvider;
    public Provider<fq4.d<NnsDetailEvent>> subjectProvider;
    public Provider<NnsHelper> helperProvider;
    public Provider<String> userIdProvider;
    public Provider<gp4.z<ViewPager.OnPageChangeListener>> pageListenerProvider;
    public Provider<gp4.s_2<XYTabLayout.OnTabSelectedListener>> sharedTabListenerProvider;
    public Provider<gp4.s_2<ViewPager.OnPageChangeListener>> sharedPageListenerProvider;
    public Provider<gp4.z<XYTabLayout.OnTabSelectedListener>> tabListenerProvider;

    public NnsDetailComponentImpl(NnsDetailBuilder.NnsModule module, NnsDetailBuilder.KeySubjectComponent component) {
        this.component = component;
        presenterProvider = DoubleCheck.provider(new NnsPresenterProvider(module));
        subjectProvider = DoubleCheck.provider(new SubjectProvider(module));
        // The helper's first get casts the module to BaseHolder and reads its controller, so that
        // controller must already be set when inject or helper() first asks for it.
        helperProvider = DoubleCheck.provider(new NnsHelperProvider(module));
        // The user id is read from the account once, at the first get, and then kept for this
        // component's lifetime; a later account change is not seen through this provider.
        userIdProvider = DoubleCheck.provider(new UserIdProvider(module));
        pageListenerProvider = DoubleCheck.provider(new PageListenerProvider(module));
        sharedTabListenerProvider = DoubleCheck.provider(new SharedTabListenerProvider(module));
        sharedPageListenerProvider = DoubleCheck.provider(new SharedPageListenerProvider(module));
        tabListenerProvider = DoubleCheck.provider(new TabListenerProvider(module));
    }

    /**
     * Returns the parent's bundle without caching it; a null bundle throws NullPointerException
     * each time it is asked for.
     */
    public final Bundle bundle() {
        Bundle bundle = component.bundle();
        Objects.requireNonNull(bundle, "Cannot return null from a non-@Nullable component method");
        return bundle;
    }

    public final XhsActivity activity() {
        XhsActivity activity = component.activity();
        Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable component method");
        return activity;
    }

    public final fq4.d<String> keySubjectProvider() {
        fq4.d<String> keySubject = component.keySubjectProvider();
        Objects.requireNonNull(keySubject, "Cannot return null from a non-@Nullable component method");
        return keySubject;
    }

    /**
     * A null from the parent throws midway and leaves the earlier fields set. subject is resolved
     * before helper, but both read the same module.subject field.
     */
    public final void inject(NnsDetailController controller) {
        controller.presenter = presenterProvider.get();
        Bundle bundle = component.bundle();
        Objects.requireNonNull(bundle, "Cannot return null from a non-@Nullable component method");
        controller.bundle = bundle;
        XhsActivity activity = component.activity();
        Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable component method");
        controller.activity = activity;
        controller.subject = subjectProvider.get();
        controller.helper = helperProvider.get();
        controller.userId = userIdProvider.get();
        fq4.d<String> keySubject = component.keySubjectProvider();
        Objects.requireNonNull(keySubject, "Cannot return null from a non-@Nullable component method");
        controller.keySubject = keySubject;
    }

    public final fq4.d<NnsDetailEvent> subject() {
        return subjectProvider.get();
    }

    public final NnsHelper helper() {
        return helperProvider.get();
    }

    public final gp4.s_2<ViewPager.OnPageChangeListener> sharedPageListener() {
        return sharedPageListenerProvider.get();
    }

    public final gp4.z<XYTabLayout.OnTabSelectedListener> tabListener() {
        return tabListenerProvider.get();
    }

    public final gp4.z<ViewPager.OnPageChangeListener> pageListener() {
        return pageListenerProvider.get();
    }

    public final gp4.s_2<XYTabLayout.OnTabSelectedListener> sharedTabListener() {
        return sharedTabListenerProvider.get();
    }

    /**
     * Plain holder for the module and parent component that the constructor takes.
     */
    public static final class Builder {
        public NnsDetailBuilder.NnsModule module;
        public NnsDetailBuilder.KeySubjectComponent component;
    }
}

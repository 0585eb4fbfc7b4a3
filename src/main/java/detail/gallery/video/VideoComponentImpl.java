/*
 * Injects a DebugInfoInteractor with a DebugInfoView presenter built from the module and with
 * three values read from the parent at injection time. The presenter is the only provider-backed
 * value. updateDateObservable, contextWrapper and pageIntent are fetched from the parent on each
 * inject() call and are not kept by this component.
 */
package detail.gallery.video;

import com.xingin.entities.notedetail.NoteFeed;


import java.util.Objects;

import javax.inject.Provider;

import kotlin.Triple;

public final class VideoComponentImpl implements DebugInfoController.ParentComponent {
    public final DebugInfoController.Dependency parent;
    public Provider<DebugInfoView> presenterProvider;

    public static final class Builder {
        public DebugInfoController.DebugViewHolder module;
        public DebugInfoController.Dependency parent;
    }

    public VideoComponentImpl(DebugInfoController.DebugViewHolder module, DebugInfoController.Dependency parent) {
        this.parent = parent;
        // The module survives only inside ViewPresenterFactory; this component holds no reference
        // to it.
        this.presenterProvider = di.ScopedProvider.of(new ViewPresenterFactory(module));
    }

    @Override
    public final void inject(DebugInfoInteractor debugInfoInteractor) {
        // The presenter is set first. Each parent value is null-checked before assignment, so a
        // null leaves the later fields unset.
        debugInfoInteractor.presenter = this.presenterProvider.get();
        gp4.s_2<Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> updateDateObservable = this.parent.updateDateObservable();
        Objects.requireNonNull(updateDateObservable, "Cannot return null from a non-@Nullable component method");
        debugInfoInteractor.updateDateObservable = updateDateObservable;
        // provideAdapter() must also be non-null, or injection stops here with
        // NullPointerException after updateDateObservable is already set.
        Objects.requireNonNull(this.parent.provideAdapter(), "Cannot return null from a non-@Nullable component method");
        wrapper.ContextWrapper contextWrapper = this.parent.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        debugInfoInteractor.contextWrapper = contextWrapper;
        page.PageIntent pageIntent = this.parent.pageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        debugInfoInteractor.pageIntentImpl = pageIntent;
    }
}

/*
 * Returns the XhsActivity held by the parent dependency's context wrapper, reading it again
 * through module.dependency each time get() runs.
 */
package app.detail.feedcontrol;

import com.xingin.android.redutils.base.XhsActivity;
import com.xingin.xarengine.ArgChecks;

import javax.inject.Provider;

public final class ActivityFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public ActivityFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // module.dependency and the context wrapper are both dereferenced here, so a null in
        // either throws NullPointerException before ArgChecks.checkNotNull is reached.
        XhsActivity activity = this.module.dependency.provideContextWrapper().getActivity();
        ArgChecks.checkNotNull(activity);
        return activity;
    }
}

/*
 * Wraps the module's view, cast to TextView, in a new DebugInfoView on each get() call; a view of
 * any other type throws ClassCastException.
 */
package detail.gallery.video;

import android.widget.TextView;

import javax.inject.Provider;

import com.xingin.foundation.framework.v2.BaseRouter;

public final class ViewPresenterFactory implements Provider {
    public final DebugInfoController.DebugViewHolder module;

    public ViewPresenterFactory(DebugInfoController.DebugViewHolder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        BaseRouter router = this.module;
        return new DebugInfoView((TextView) router.getView());
    }
}

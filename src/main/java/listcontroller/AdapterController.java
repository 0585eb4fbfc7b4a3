package listcontroller;

import com.drakeet.multitype.MultiTypeAdapter;
import com.xingin.foundation.framework.v2.Controller;

/** A controller that drives a list through the adapter its component gives it. */
public abstract class AdapterController<P, C, L> extends Controller<P, C, L> {
    public MultiTypeAdapter adapter;

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }
}

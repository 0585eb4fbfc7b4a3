package framework;

import com.xingin.foundation.framework.v2.BasePresenter;

/** The presenter of a unit that has no view of its own. */
public class ItemPresenter extends BasePresenter<Object> {
}

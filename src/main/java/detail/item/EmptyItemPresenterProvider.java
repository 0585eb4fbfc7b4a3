/*
 * Creates a new EmptyItemPresenter on each get call from the holder's view. That view must be a
 * DetailFeedEmptyItemView, or the cast throws ClassCastException.
 */
package detail.item;

import com.xingin.matrix.detail.item.empty.DetailFeedEmptyItemView;

import javax.inject.Provider;

public final class EmptyItemPresenterProvider implements Provider
{
    public final EmptyItemBuilder.EmptyItemHolder module;

    @Override
    public Object get()
    {
        return new EmptyItemPresenter( ( DetailFeedEmptyItemView ) module.getView() );
    }

    public EmptyItemPresenterProvider(
        final EmptyItemBuilder.EmptyItemHolder component )
    {
        super();
        this.module = component;
    }
}

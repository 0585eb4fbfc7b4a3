/*
 * Every row that onCreateViewHolder makes gets two new fq4.b objects, one for data updates and one
 * for lifecycle changes. The same pair goes first to the subclass's createLinker and then to
 * createHolder, so the row's linker and its LinkerViewHolder share them. After that, each
 * RecyclerView callback becomes a call on the holder. Binding calls go to bind, and window and
 * recycle callbacks go to lifecycleChanged with a LifecycleEvent. Subclasses such as ItemBinding
 * supply only the linker and the holder.
 */
package itembinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drakeet.multitype.ItemViewBinder;
import com.xingin.foundation.framework.v2.BaseComponent2;
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A MultiType binder whose rows are units: each row gets a linker with its own update and
 * lifecycle streams. The linker is attached when its row is made, through attachChild when one is
 * given (the page's linker), and detached through detachChild when the row fails to recycle.
 */
public abstract class ItemBuilder<L, T> extends ItemViewBinder<T, LinkerViewHolder> {
    /**
     * Only stored here and returned by getDependency; ItemBuilder itself never reads it.
     */
    private final Object dependency;
    /**
     * May be null; onCreateViewHolder then attaches the linker itself through
     * dispatchAttach(null).
     */
    private final Function1<Object, Unit> attachChild;
    /**
     * May be null; a row that fails to recycle is then left attached.
     */
    private final Function1<Object, Unit> detachChild;

    public ItemBuilder(Object dependency, Function1<Object, Unit> attachChild, Function1<Object, Unit> detachChild) {
        this.dependency = dependency;
        this.attachChild = attachChild;
        this.detachChild = detachChild;
    }

    public Object getDependency() {
        return dependency;
    }

    public abstract L createLinker(ViewGroup parent,
                                   fq4.b<Triple<Function0<Integer>, T, Object>> updateDataPublishSubject,
                                   fq4.b<Pair<LifecycleEvent, Integer>> lifecycleChangePublishSubject);

    public abstract LinkerViewHolder createHolder(L linker,
                                                  fq4.b<Triple<Function0<Integer>, T, Object>> updateDataPublishSubject,
                                                  fq4.b<Pair<LifecycleEvent, Integer>> lifecycleChangePublishSubject);

    @NonNull
    @Override
    public LinkerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        fq4.b<Triple<Function0<Integer>, T, Object>> update = new fq4.b<>();
        fq4.b<Pair<LifecycleEvent, Integer>> lifecycle = new fq4.b<>();
        // The linker is made before the holder because createHolder takes it as an argument.
        L linker = createLinker(parent, update, lifecycle);
        LinkerViewHolder holder = createHolder(linker, update, lifecycle);
        // Without attachChild, the linker must be a BaseComponent2, or the cast below throws
        // ClassCastException.
        if (attachChild != null) {
            attachChild.invoke(linker);
        } else {
            ((BaseComponent2<?, ?, ?, ?>) linker).dispatchAttach(null);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LinkerViewHolder holder, T item) {
        holder.bind(item, null);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkerViewHolder holder, T item, @NonNull List<?> payloads) {
        // Only the first payload reaches the row: payloads [a, b] bind with a and drop b. An empty
        // list binds with null, the same as the full bind above.
        holder.bind(item, payloads.isEmpty() ? null : payloads.get(0));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull LinkerViewHolder holder) {
        holder.lifecycleChanged(LifecycleEvent.ATTACHED);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull LinkerViewHolder holder) {
        holder.lifecycleChanged(LifecycleEvent.DETACHED);
    }

    @Override
    public void onViewRecycled(@NonNull LinkerViewHolder holder) {
        // Recycling only reports the event; the linker stays attached and is reused with the
        // holder.
        holder.lifecycleChanged(LifecycleEvent.VIEW_RECYCLED);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull LinkerViewHolder holder) {
        if (detachChild != null) {
            detachChild.invoke(holder.getLinker());
        }
        // Returning false tells RecyclerView not to reuse this view, so the holder is dropped. Its
        // linker is detached here because nothing else would detach it.
        return false;
    }
}

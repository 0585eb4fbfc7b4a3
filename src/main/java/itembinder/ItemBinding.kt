package itembinder

import android.view.ViewGroup
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder

/** Makes the linker of one list row, from the row's update and lifecycle streams. */
interface RowLinkerBuilder<L, T> {
    fun getDependency(): Any?

    fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, T, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): L
}

/**
 * A list binder whose rows are the units [builder] makes; each new row's linker goes to [attach],
 * and a row that fails to recycle to [detach].
 */
class ItemBinding<L : BaseComponent2<*, *, *, *>, T>(
    private val builder: RowLinkerBuilder<L, T>,
    attach: (L) -> Unit,
    detach: (L) -> Unit
) : ItemBuilder<L, T>(builder.getDependency(), { attach(castLinker(it)) }, { detach(castLinker(it)) }) {

    override fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, T, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): L = builder.createLinker(parent, updateDataPublishSubject, lifecycleChangePublishSubject)

    override fun createHolder(
        linker: L,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, T, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ) = LinkerViewHolder(linker, updateDataPublishSubject, lifecycleChangePublishSubject)

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun <L> castLinker(linker: Any?): L = linker as L
    }
}

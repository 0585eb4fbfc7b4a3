/*
 * Creates linkers and view holders for three feed item kinds through one ItemBuilder subclass. The
 * constructor called fixes type, and every later createLinker or createHolder call switches on it:
 * each branch builds the item's view, a fresh controller, a component from the builder's
 * dependency and a module holding the view, controller and the shared update and lifecycle
 * subjects, then wraps them in that kind's linker. createHolder wraps the linker in a
 * LinkerViewHolder with the same subjects.
 */
package detail.error.di

import ah1.m1
import android.view.ViewGroup
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import com.xingin.notebase.entities.notedetail.ErrorDetail
import commentgoods.CommentGoodsItemBuilder
import commentgoods.CommentGoodsItemComponent
import commentgoods.CommentGoodsItemController
import commentgoods.CommentGoodsItemLinker
import gp4.s_2
import itembinder.ItemBuilder
import itembinder.LifecycleEvent
import linker.BaseComponent2
import relationmerge.RelationMergeItemBuilder
import relationmerge.RelationMergeItemComponent
import relationmerge.RelationMergeItemController
import relationmerge.RelationMergeItemLinker
import java.util.Objects

/**
 * Item Linker / ViewHolder 创建
 */
class ItemLinkerFactory : ItemBuilder<BaseComponent2<*, *, *, *>, Any> {

    // 0: 错误页, 1: 评论商品, 2: 关系合并
    val type: Int

    /**
     * The dependency's static type picks the overload, so each dependency kind fixes type; the
     * superclass keeps the dependency and both callbacks, and createLinker casts the dependency
     * back.
     */
    constructor(
        dependency: RelationMergeItemBuilder.Dependency,
        callback: ((Any?) -> Unit)?,
        otherCallback: ((Any?) -> Unit)?
    ) : super(dependency, callback, otherCallback) {
        type = 2
    }

    constructor(
        dependency: CommentGoodsItemBuilder.Dependency,
        callback: ((Any?) -> Unit)?,
        otherCallback: ((Any?) -> Unit)?
    ) : super(dependency, callback, otherCallback) {
        type = 1
    }

    constructor(
        dependency: ErrorPageBuilder.ErrorPageDependency,
        callback: ((Any?) -> Unit)?,
        otherCallback: ((Any?) -> Unit)?
    ) : super(dependency, callback, otherCallback) {
        type = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, Any, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): BaseComponent2<*, *, *, *> {
        // Any type other than 0 or 1 takes the relation merge branch; the constructors set only 0,
        // 1 or 2.
        return when (type) {
            0 -> {
                // This cast holds because only the error page constructor sets type 0.
                val builder = ErrorPageBuilder(dependency as ErrorPageBuilder.ErrorPageDependency)
                val view = builder.createView(parent)
                val controller = ErrorPageController()
                val componentBuilder = ErrorComponentImpl.Builder()
                val builderDependency = builder.dependency
                // Throws NullPointerException here if the builder has no dependency, before the
                // component is built.
                Objects.requireNonNull(builderDependency)
                componentBuilder.dependency = builderDependency
                // Only this branch casts the update subject to an ErrorDetail payload; the cast is
                // unchecked under erasure, so the subject must carry only ErrorDetail items for
                // error rows.
                componentBuilder.module = ErrorPageBuilder.ErrorPageHolder(
                    view,
                    controller,
                    updateDataPublishSubject as s_2<Triple<() -> Int, ErrorDetail, Any?>>,
                    lifecycleChangePublishSubject
                )
                m1.e(componentBuilder.dependency, ErrorPageBuilder.ErrorPageDependency::class.java)
                // Built from the module and dependency just set on the builder; the linker shares
                // the same view and controller.
                val component = ErrorComponentImpl(componentBuilder.module, componentBuilder.dependency)
                ErrorPageLinker(view, controller, component)
            }
            1 -> {
                // Same steps for comment goods, with the update subject passed uncast.
                val builder = CommentGoodsItemBuilder(dependency as CommentGoodsItemBuilder.Dependency)
                val view = builder.createView(parent)
                val controller = CommentGoodsItemController()
                val componentBuilder = CommentGoodsItemComponent.Builder()
                val builderDependency = builder.dependency
                Objects.requireNonNull(builderDependency)
                componentBuilder.dependency = builderDependency
                componentBuilder.module = CommentGoodsItemBuilder.ItemModule(
                    view,
                    controller,
                    updateDataPublishSubject,
                    lifecycleChangePublishSubject
                )
                m1.e(componentBuilder.dependency, CommentGoodsItemBuilder.Dependency::class.java)
                val component = CommentGoodsItemComponent(componentBuilder.module, componentBuilder.dependency)
                CommentGoodsItemLinker(view, controller, component)
            }
            else -> {
                // Same steps for relation merge.
                val builder = RelationMergeItemBuilder(dependency as RelationMergeItemBuilder.Dependency)
                val view = builder.createView(parent)
                val controller = RelationMergeItemController()
                val componentBuilder = RelationMergeItemComponent.Builder()
                val builderDependency = builder.dependency
                Objects.requireNonNull(builderDependency)
                componentBuilder.dependency = builderDependency
                componentBuilder.module = RelationMergeItemBuilder.ItemModule(
                    view,
                    controller,
                    updateDataPublishSubject,
                    lifecycleChangePublishSubject
                )
                m1.e(componentBuilder.dependency, RelationMergeItemBuilder.Dependency::class.java)
                val component = RelationMergeItemComponent(componentBuilder.module, componentBuilder.dependency)
                RelationMergeItemLinker(view, controller, component)
            }
        }
    }

    /**
     * Expects the linker that createLinker made for the same type; a linker of another kind fails
     * the cast.
     */
    override fun createHolder(
        linker: BaseComponent2<*, *, *, *>,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, Any, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ) = when (type) {
        0 -> LinkerViewHolder(linker as ErrorPageLinker, updateDataPublishSubject, lifecycleChangePublishSubject)
        1 -> LinkerViewHolder(linker as CommentGoodsItemLinker, updateDataPublishSubject, lifecycleChangePublishSubject)
        else -> LinkerViewHolder(linker as RelationMergeItemLinker, updateDataPublishSubject, lifecycleChangePublishSubject)
    }
}

// The unit framework under the name framework: each is the one in com.xingin.foundation.framework.v2.
package framework

typealias BaseBuilder<L, D> = com.xingin.foundation.framework.v2.BaseBuilder<L, D>
typealias BaseBuilder2<V, L, D> = com.xingin.foundation.framework.v2.BaseBuilder2<V, L, D>
/**
 * ViewBuilder and BaseBuilder2 are one type; values pass between them freely.
 */
typealias ViewBuilder<V, L, D> = com.xingin.foundation.framework.v2.BaseBuilder2<V, L, D>
typealias BaseRouter<V, C> = com.xingin.foundation.framework.v2.BaseRouter<V, C>
/**
 * BaseViewHolder is the router type, taking view then controller.
 */
typealias BaseViewHolder<V, C> = com.xingin.foundation.framework.v2.BaseRouter<V, C>
typealias BaseHolder<C> = com.xingin.foundation.framework.v2.BaseHolder<C>
/**
 * ControllerModule and BaseHolder name one type.
 */
typealias ControllerModule<C> = com.xingin.foundation.framework.v2.BaseHolder<C>
typealias BaseComponent<C> = com.xingin.foundation.framework.v2.BaseComponent<C>
/**
 * ControllerComponent and BaseComponent name one type.
 */
typealias ControllerComponent<C> = com.xingin.foundation.framework.v2.BaseComponent<C>
typealias Linker<C, L, Comp> = com.xingin.foundation.framework.v2.Linker<C, L, Comp>
/**
 * BaseLinker and Linker name one type.
 */
typealias BaseLinker<C, L, Comp> = com.xingin.foundation.framework.v2.Linker<C, L, Comp>
typealias BaseComponent2<V, C, L, Comp> = com.xingin.foundation.framework.v2.BaseComponent2<V, C, L, Comp>
/**
 * ViewLinker is BaseComponent2, parameters ordered view, controller, linker, component.
 */
typealias ViewLinker<V, C, L, Comp> = com.xingin.foundation.framework.v2.BaseComponent2<V, C, L, Comp>
/**
 * BaseController renames Controller; parameters stay presenter, controller, linker.
 */
typealias BaseController<P, C, L> = com.xingin.foundation.framework.v2.Controller<P, C, L>
typealias BasePresenter<V> = com.xingin.foundation.framework.v2.BasePresenter<V>
/**
 * ViewPresenter and BasePresenter name one type.
 */
typealias ViewPresenter<V> = com.xingin.foundation.framework.v2.BasePresenter<V>

// The unit framework under the name ky1: each is the one in com.xingin.foundation.framework.v2.
package ky1

typealias BaseBuilder<L, D> = com.xingin.foundation.framework.v2.BaseBuilder<L, D>
typealias BaseHolder<C> = com.xingin.foundation.framework.v2.BaseHolder<C>
typealias BaseComponent<C> = com.xingin.foundation.framework.v2.BaseComponent<C>
/**
 * Router is this package's name for the framework's Linker, with the same three type parameters in
 * the same order.
 */
typealias Router<C, L, Comp> = com.xingin.foundation.framework.v2.Linker<C, L, Comp>
typealias BaseComponent2<V, C, L, Comp> = com.xingin.foundation.framework.v2.BaseComponent2<V, C, L, Comp>
typealias BaseController<P, C, L> = com.xingin.foundation.framework.v2.Controller<P, C, L>
typealias BasePresenter<V> = com.xingin.foundation.framework.v2.BasePresenter<V>
/**
 * This one comes from package framework, not from framework.v2.
 */
typealias ItemPresenter = framework.ItemPresenter

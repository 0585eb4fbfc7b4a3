// The unit framework under the name mvp: each is the one in com.xingin.foundation.framework.v2.
package mvp

/**
 * Each alias is the same type as its target, so values pass between the two names freely.
 */
typealias BaseBuilder2<V, L, D> = com.xingin.foundation.framework.v2.BaseBuilder2<V, L, D>
typealias BaseRouter<V, C> = com.xingin.foundation.framework.v2.BaseRouter<V, C>
typealias BaseHolder<C> = com.xingin.foundation.framework.v2.BaseHolder<C>
typealias BaseComponent<C> = com.xingin.foundation.framework.v2.BaseComponent<C>
/**
 * BaseController and MvpController both name Controller, so classes declared against either one
 * are interchangeable.
 */
typealias BaseController<P, C, L> = com.xingin.foundation.framework.v2.Controller<P, C, L>
typealias MvpController<P, C, L> = com.xingin.foundation.framework.v2.Controller<P, C, L>
/**
 * A router here is BaseComponent2, with its type parameters passed through in order: view,
 * controller, linker, component.
 */
typealias MvpRouter<V, C, L, Comp> = com.xingin.foundation.framework.v2.BaseComponent2<V, C, L, Comp>
/**
 * BasePresenter and MvpPresenter are likewise one type.
 */
typealias BasePresenter<V> = com.xingin.foundation.framework.v2.BasePresenter<V>
typealias MvpPresenter<V> = com.xingin.foundation.framework.v2.BasePresenter<V>

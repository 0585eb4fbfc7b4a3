// The unit framework under the name app.base.arch: each is the one in com.xingin.foundation.framework.v2.
package app.base.arch

typealias BaseBuilder2<V, L, D> = com.xingin.foundation.framework.v2.BaseBuilder2<V, L, D>
typealias BaseRouter<V, C> = com.xingin.foundation.framework.v2.BaseRouter<V, C>
typealias BaseComponent<C> = com.xingin.foundation.framework.v2.BaseComponent<C>
typealias BaseComponent2<V, C, L, Comp> = com.xingin.foundation.framework.v2.BaseComponent2<V, C, L, Comp>
typealias BaseController<P, C, L> = com.xingin.foundation.framework.v2.Controller<P, C, L>
typealias BasePresenter<V> = com.xingin.foundation.framework.v2.BasePresenter<V>

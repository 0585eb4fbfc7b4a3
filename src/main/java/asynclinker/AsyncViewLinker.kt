// A linker whose view is inflated later: the one in com.xingin.foundation.framework.v2, made without a view.
package asynclinker

typealias AsyncViewLinker<V, C, L, Comp> = com.xingin.foundation.framework.v2.BaseComponent2<V, C, L, Comp>

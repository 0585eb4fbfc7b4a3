package mvp

/** A builder of units whose presenter (of type P) may come before their view. */
open class MvpBuilder<V, L, D, P>(dependency: D) : com.xingin.foundation.framework.v2.BaseBuilder2<V, L, D>(dependency)

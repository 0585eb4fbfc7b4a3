// The app's own zip combiner under a shrunk name (not the push SDK).
package cn.jiguang.ab

import io.reactivex.functions.BiFunction

object b {
    /** Pairs the two zipped values. */
    @JvmField
    val b: BiFunction<Any?, Any?, Pair<Any?, Any?>> = BiFunction { first, second -> Pair(first, second) }
}

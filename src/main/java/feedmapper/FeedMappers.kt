package feedmapper

import io.reactivex.functions.Predicate
import widgets.AsyncWidgetsEntity

object FeedMappers {
    /** Lets through the updates whose third part is a note's loaded widgets. */
    @JvmField
    val asyncWidgetsOperator = Predicate<Triple<() -> Int, Any, Any?>> { it.third is AsyncWidgetsEntity }
}

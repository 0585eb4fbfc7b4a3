package deletefilters

import io.reactivex.functions.Predicate

/** Only a danmaku the server knows (one with an id) can be deleted. */
object DeleteClickFilter : Predicate<qu4.b> {
    override fun test(danmaku: qu4.b): Boolean = !danmaku.id.isNullOrEmpty()
}

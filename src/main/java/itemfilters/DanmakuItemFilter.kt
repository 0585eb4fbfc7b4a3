package itemfilters

import io.reactivex.functions.Predicate

/** Passes users' danmaku, not the promotional ones the app adds itself (ids "lid_..."). */
object DanmakuItemFilter : Predicate<qu4.b> {
    override fun test(danmaku: qu4.b): Boolean = danmaku.F?.startsWith("lid_") != true
}

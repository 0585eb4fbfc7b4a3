package mappers

import io.reactivex.functions.Function

/** A click on the delete button stands for deleting danmaku. */
class DeleteDanmakuMapper(private val danmaku: qu4.b, index: Int) : Function<Unit, qu4.b> {
    override fun apply(click: Unit): qu4.b = danmaku
}

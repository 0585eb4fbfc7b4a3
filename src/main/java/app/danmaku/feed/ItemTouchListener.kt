/*
 * When c gets danmakus it emits DanmakuRemoved for the last one and returns true, or false if
 * there is none; other callbacks do nothing.
 */
package app.danmaku.feed

import danmaku2.DanmakuAction

class ItemTouchListener(private val events: fq4.b<DanmakuAction>) : pu4.a0.a {
    override fun b(danmakus: qu4.j?) {

    }

    override fun c(danmakus: qu4.j): Boolean {
        return danmakus.last()?.let {
            events.a(DanmakuAction.DanmakuRemoved(it))
            true
        } ?: false
    }

    override fun a(view: pu4.a0?) {

    }
}

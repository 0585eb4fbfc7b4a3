package qi2

import java.util.concurrent.Callable

/** Makes the danmaku engine's context a video's danmaku are drawn with. */
object DanmakuContextCallable : Callable<ru4.d> {
    override fun call(): ru4.d = ru4.d()
}

/*
 * Counts down in two stages: whole seconds reported through onTick, then the leftover
 * milliseconds, after which onFinish runs. start stops both stages first; tickDisposable and
 * finalDisposable hold the stages' handles, which stop and the cancel methods dispose and
 * isFinished reads.
 */
package detail.error.di

import gp4.s_2
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions

class CountDownController {

    var tickDisposable: op4.m? = null
    var finalDisposable: op4.m? = null

    var running = false
        private set

    fun start(duration: Long, onTick: (Long) -> Unit, onFinish: (() -> Unit)?) {
        if (duration > 0) {
            stop()
            val second = duration / 1000
            // For 3500 ms, second is 3 and remainder 1, so tick values 0 to 3 report 4, 3, 2 and
            // 1; values that give zero or less are not reported.
            val remainder = if (duration % 1000 > 0) 1 else 0
            if (second > 0) {
                tickDisposable = s_2.a0(0, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .o0(AndroidSchedulers.mainThread())
                    .F0((second.toInt() + 1).toLong())
                    .A0({ tick ->
                        val countDown = second - tick + remainder
                        if (countDown > 0) onTick(countDown)
                    }, {}, {
                        // 整秒结束后，再处理不足一秒的部分
                        if (remainder > 0) startRemainder(duration, onFinish) else onFinish?.invoke()
                    }, Functions.emptyConsumer()) as op4.m
            } else {
                startRemainder(duration, onFinish)
            }
        }
    }

    /**
     * Uses duration % 1000, so 500 ms for 3500; only this stage sets running, which its final
     * callback or cancelFinal clears.
     */
    fun startRemainder(duration: Long, onFinish: (() -> Unit)?) {
        cancelFinal()
        running = true
        finalDisposable = s_2.O0(duration % 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .o0(AndroidSchedulers.mainThread())
            .A0({}, {}, {
                running = false
                onFinish?.invoke()
            }, Functions.emptyConsumer()) as op4.m
    }

    fun stop() {
        cancelTick()
        cancelFinal()
    }

    fun cancelFinal() {
        if (finalDisposable?.isDisposed == false) finalDisposable?.dispose()
        running = false
    }

    fun cancelTick() {
        if (tickDisposable?.isDisposed == false) tickDisposable?.dispose()
    }


    /**
     * A null handle counts as disposed, so a controller that never started is finished, while a
     * pending tick stage or leftover stage makes this false.
     */
    fun isFinished() =
        (running && (finalDisposable?.isDisposed != false)) ||
            ((tickDisposable?.isDisposed != false) && (finalDisposable?.isDisposed != false))

}

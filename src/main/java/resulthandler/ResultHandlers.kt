package resulthandler

import com.xingin.skynet.utils.ServerError
import io.reactivex.functions.Function
import netgen.ApiResponse

/** Checks a server answer: one that did not succeed becomes a ServerError with its code and message. */
class ResultChecker {
    fun check(result: Any?) {
        if (result is ApiResponse<*> && !result.success) throw ServerError(result.code, result.msg)
    }
}

/** Passes each answer on after checker has checked it. */
open class CheckedResultFunction<T>(private val checker: ResultChecker) : Function<T, T> {
    override fun apply(t: T): T {
        checker.check(t)
        return t
    }
}

class DefaultResultFunction<T> : CheckedResultFunction<T>(ResultChecker())

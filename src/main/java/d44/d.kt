package d44

/**
 * The callbacks of a tracking-debug upload (shrunk name): onResponse gets the server's answer.
 * BindUtils, its one implementation here, answers the other members with no-ops, and e (an error)
 * with a surprise-box trigger.
 */
interface d {
    fun onResponse(response: String?)
    fun onSuccess()
    fun e(throwable: Throwable)
    fun a()
    fun c(o: Any)
    fun f()
    fun j()
    fun m()
}

/*
 * Function object that passes its captured string to emitter.onSuccess when invoked.
 */
package capsule.state.view

class SuccessWithValueAction(private val emitter: gp4.d0<String>, private val it: String) : () -> Unit {
    override fun invoke() {
        emitter.onSuccess(it)
    }


}

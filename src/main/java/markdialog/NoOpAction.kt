/*
 * Singleton no-argument function that does nothing and returns Unit.
 */
package markdialog

import kotlin.jvm.internal.Lambda

object NoOpAction : Lambda<Unit>(0), () -> Unit {

    override fun invoke(): Unit {
        return Unit
    }
}

/*
 * Creates and returns a new b<Int> instance on every call.
 */
package app.subject

import fq4.b
import kotlin.jvm.internal.Lambda

object IntSubjectFactory : Lambda<b<Int>>(0), Function0<b<Int>> {
    override operator fun invoke(): b<Int> {
        return b<Int>()
    }
}

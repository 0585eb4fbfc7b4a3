// Stand-in for the shrunk name of Dagger's DoubleCheck (com.google.dagger:dagger, which this hands on to).
package cp4

import dagger.internal.DoubleCheck
import javax.inject.Provider

object a {
    @JvmStatic
    fun <T> a(delegate: Provider<T>): Provider<T> = DoubleCheck.provider(delegate)
}

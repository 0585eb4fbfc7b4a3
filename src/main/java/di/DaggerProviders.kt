// Providers for the hand-written components: each answers Dagger's DoubleCheck, which makes the
// given provider's value once and hands the same one on every later get.
package di

import dagger.internal.DoubleCheck
import javax.inject.Provider

object DaggerProviders {
    @JvmStatic
    fun <T> doubleCheck(delegate: Provider<T>): Provider<T> = DoubleCheck.provider(delegate)

    @JvmStatic
    fun <T> provider(delegate: Provider<T>): Provider<T> = doubleCheck(delegate)
}

object ScopedProvider {
    @JvmStatic
    fun <T> of(delegate: Provider<T>): Provider<T> = DaggerProviders.doubleCheck(delegate)
}

object CheckedProvider {
    @JvmStatic
    fun <T> provider(delegate: Provider<T>): Provider<T> = DaggerProviders.doubleCheck(delegate)
}

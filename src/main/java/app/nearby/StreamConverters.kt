package app.nearby

import io.reactivex.Observable
import io.reactivex.ObservableConverter

/** The converter applied to upstream (ObservableConverter.apply), as this package's code names it. */
internal fun <T, R> ObservableConverter<T, R>.convert(upstream: Observable<T>): R = apply(upstream)

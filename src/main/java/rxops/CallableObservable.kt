package rxops

/** The stream of the one value a Callable returns. */
typealias CallableObservable<T> = tp4.j0<T>

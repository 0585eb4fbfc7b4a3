/*
 * ClickObservable names gp4.s_2 with the same type argument, and ItemFilter names RxJava's
 * Predicate.
 */
package reactive

typealias ClickObservable<T> = gp4.s_2<T>
typealias ItemFilter<T> = io.reactivex.functions.Predicate<T>

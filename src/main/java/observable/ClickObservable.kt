/*
 * Gives gp4.s_2 the generic name ClickObservable<T> within the observable package.
 */
package observable

typealias ClickObservable<T> = gp4.s_2<T>

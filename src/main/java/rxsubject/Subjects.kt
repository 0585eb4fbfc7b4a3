/*
 * Gives rxsubject's callers the four subject types of the subjects package.
 */
package rxsubject

typealias DetailStore<T> = subjects.DetailStore<T>
typealias ObservableSubject<T> = subjects.ObservableSubject<T>
typealias EventSubject<T> = subjects.EventSubject<T>
typealias ActionObservable<T> = subjects.ActionObservable<T>

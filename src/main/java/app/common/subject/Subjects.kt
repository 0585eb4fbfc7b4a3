/*
 * Re-export the subjects package's two generic store types under app.common.subject, keeping their
 * type parameter.
 */
package app.common.subject

typealias DetailStore<T> = subjects.DetailStore<T>
typealias ObservableSubject<T> = subjects.ObservableSubject<T>

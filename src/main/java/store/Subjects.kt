/*
 * Gives this package short names for two relay types from subjects.
 */
package store

typealias DetailStore<T> = subjects.DetailStore<T>
typealias ActionObservable<T> = subjects.ActionObservable<T>

/*
 * DetailStore and EventSubject here are the subjects package's types of the same names.
 */
package events

typealias DetailStore<T> = subjects.DetailStore<T>
typealias EventSubject<T> = subjects.EventSubject<T>

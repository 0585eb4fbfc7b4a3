/*
 * Gives the events package local names for fq4.e and for the subjects package's ObservableSubject.
 */
package events

typealias ActionObservable<T> = fq4.e<T>
typealias ObservableSubject<T> = subjects.ObservableSubject<T>

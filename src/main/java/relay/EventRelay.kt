/*
 * EventRelay<T> names subjects.DetailStore<T> for code in the relay package.
 */
package relay

typealias EventRelay<T> = subjects.DetailStore<T>

/*
 * MapFunction and FilterPredicate name RxJava's Function and Predicate in this package.
 */
package rxfunctions

typealias MapFunction<T, R> = io.reactivex.functions.Function<T, R>
typealias FilterPredicate<T> = io.reactivex.functions.Predicate<T>

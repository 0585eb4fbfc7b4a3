// Stand-in for the shrunk names of RxJava 2's functional interfaces: g is Consumer, l is Predicate.
package kp4

typealias g<T> = io.reactivex.functions.Consumer<T>
typealias l<T> = io.reactivex.functions.Predicate<T>

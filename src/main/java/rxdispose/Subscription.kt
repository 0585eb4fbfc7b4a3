/*
 * Subscription names RxJava's Disposable for code in the rxdispose package.
 */
package rxdispose

typealias Subscription = io.reactivex.disposables.Disposable

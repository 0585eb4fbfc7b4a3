/*
 * IndexedRunnable here is the one declared in the lambdas package.
 */
package tasks

typealias IndexedRunnable = lambdas.IndexedRunnable

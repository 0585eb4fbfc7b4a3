/*
 * Lets package lifecycle use rxlifecycle.LifecycleBinder under the same simple name.
 */
package lifecycle

typealias LifecycleBinder = rxlifecycle.LifecycleBinder

/*
 * Lets package lifecyclebinder use rxlifecycle.LifecycleBinder under the same simple name.
 */
package lifecyclebinder

typealias LifecycleBinder = rxlifecycle.LifecycleBinder

/*
 * Makes wrapper.ContextWrapper usable in this package under its own name.
 */
package host

typealias ContextWrapper = wrapper.ContextWrapper

/*
 * Makes wrapper.ContextWrapper usable in this package under its own name.
 */
package hostcontext

typealias ContextWrapper = wrapper.ContextWrapper

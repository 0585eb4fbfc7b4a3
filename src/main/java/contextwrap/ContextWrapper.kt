/*
 * Makes wrapper.ContextWrapper available as ContextWrapper inside package contextwrap.
 */
package contextwrap

typealias ContextWrapper = wrapper.ContextWrapper

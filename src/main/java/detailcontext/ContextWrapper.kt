/*
 * Gives wrapper.ContextWrapper the same name inside this package.
 */
package detailcontext

typealias ContextWrapper = wrapper.ContextWrapper

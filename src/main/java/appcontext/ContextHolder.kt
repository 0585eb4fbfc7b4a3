/*
 * Names wrapper.ContextWrapper ContextHolder for code in this package.
 */
package appcontext

typealias ContextHolder = wrapper.ContextWrapper

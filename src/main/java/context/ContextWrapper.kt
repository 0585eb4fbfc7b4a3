/*
 * Lets code in package context use wrapper.ContextWrapper by its short name.
 */
package context

typealias ContextWrapper = wrapper.ContextWrapper

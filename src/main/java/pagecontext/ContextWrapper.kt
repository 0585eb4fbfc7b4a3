/*
 * Makes wrapper.ContextWrapper usable in pagecontext under the same short name.
 */
package pagecontext

typealias ContextWrapper = wrapper.ContextWrapper

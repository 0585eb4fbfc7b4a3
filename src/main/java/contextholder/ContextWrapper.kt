/*
 * Lets package contextholder refer to wrapper.ContextWrapper as ContextWrapper.
 */
package contextholder

typealias ContextWrapper = wrapper.ContextWrapper

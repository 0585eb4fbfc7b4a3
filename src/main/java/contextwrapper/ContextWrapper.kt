/*
 * Lets package contextwrapper name wrapper.ContextWrapper without its package prefix.
 */
package contextwrapper

typealias ContextWrapper = wrapper.ContextWrapper

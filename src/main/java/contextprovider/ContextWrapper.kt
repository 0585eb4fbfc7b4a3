/*
 * In package contextprovider, ContextWrapper is simply wrapper.ContextWrapper under its short
 * name.
 */
package contextprovider

typealias ContextWrapper = wrapper.ContextWrapper

/*
 * Aliases the wrapper package's ContextWrapper, not Android's, under activitycontext.
 */
package activitycontext

typealias ContextWrapper = wrapper.ContextWrapper

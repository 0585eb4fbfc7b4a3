/*
 * ActivityTracker is another name for wrapper.ContextWrapper in the tracker package.
 */
package tracker

typealias ActivityTracker = wrapper.ContextWrapper

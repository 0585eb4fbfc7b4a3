/*
 * Names itembinder.LifecycleEvent as ItemLifecycleEvent in the listitem package.
 */
package listitem

typealias ItemLifecycleEvent = itembinder.LifecycleEvent

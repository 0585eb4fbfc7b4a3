/*
 * Gives package itemlifecycle the itembinder row lifecycle enum as ItemLifecycleEvent.
 */
package itemlifecycle

typealias ItemLifecycleEvent = itembinder.LifecycleEvent

/*
 * Gives package itemlifecycle the itembinder row lifecycle enum as LifecycleEvent.
 */
package itemlifecycle

typealias LifecycleEvent = itembinder.LifecycleEvent

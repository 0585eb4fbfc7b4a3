/*
 * Gives AndroidX's Lifecycle.Event the name ControllerLifecycleEvent in this package.
 */
package controllerlifecycle

typealias ControllerLifecycleEvent = androidx.lifecycle.Lifecycle.Event

/*
 * Names itembinder.LifecycleEvent as ViewState within package viewstate.
 */
package viewstate

typealias ViewState = itembinder.LifecycleEvent

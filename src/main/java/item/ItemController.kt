// The list-row unit under the name item: each is the one in itembinder.
package item

typealias ItemController<P, C, L, D> = itembinder.ItemController<P, C, L, D>
typealias ItemLifecycleEvent = itembinder.LifecycleEvent

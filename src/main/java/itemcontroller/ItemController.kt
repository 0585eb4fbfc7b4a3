/*
 * Lets package itemcontroller name the list-row controller of itembinder directly.
 */
package itemcontroller

typealias ItemController<P, C, L, D> = itembinder.ItemController<P, C, L, D>

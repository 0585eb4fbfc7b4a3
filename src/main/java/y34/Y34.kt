/*
 * Gives rxlifecycle's LifecycleBinder and viewext's ViewVisibilityHelper short names in y34.
 */
package y34

typealias LifecycleBinder = rxlifecycle.LifecycleBinder
typealias ViewVisibilityHelper = viewext.ViewVisibilityHelper

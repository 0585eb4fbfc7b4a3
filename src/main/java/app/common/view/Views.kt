/*
 * Bring rxlifecycle's LifecycleBinder and viewext's ViewVisibilityHelper into app.common.view
 * under the same names.
 */
package app.common.view

typealias LifecycleBinder = rxlifecycle.LifecycleBinder
typealias ViewVisibilityHelper = viewext.ViewVisibilityHelper

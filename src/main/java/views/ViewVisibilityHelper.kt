/*
 * Names viewext.ViewVisibilityHelper as ViewVisibilityHelper within package views.
 */
package views

typealias ViewVisibilityHelper = viewext.ViewVisibilityHelper

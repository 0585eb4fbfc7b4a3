/*
 * Lets code in package ui reach viewext.ViewVisibilityHelper under the name ViewUtils.
 */
package ui

typealias ViewUtils = viewext.ViewVisibilityHelper

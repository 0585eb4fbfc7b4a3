/*
 * Re-exports theme.ThemeManager into skin under its own name.
 */
package skin

typealias ThemeManager = theme.ThemeManager

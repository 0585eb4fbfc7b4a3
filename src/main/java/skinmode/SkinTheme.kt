/*
 * SkinTheme refers to theme.ThemeManager, the type skin.ThemeManager aliases as well.
 */
package skinmode

typealias SkinTheme = theme.ThemeManager

/*
 * One more alias of theme.ColorResolver, the same type as SkinColors.
 */
package skin

typealias SkinResources = theme.ColorResolver

/*
 * skinres.SkinResources is theme.ColorResolver, identical to skin.SkinResources.
 */
package skinres

typealias SkinResources = theme.ColorResolver

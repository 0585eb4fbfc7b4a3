/*
 * SkinColors is theme.ColorResolver too, like ColorResolver and SkinResources here.
 */
package skin

typealias SkinColors = theme.ColorResolver

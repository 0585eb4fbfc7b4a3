/*
 * Gives package uiutil the ColorResolver type of theme under the same name.
 */
package uiutil

typealias ColorResolver = theme.ColorResolver

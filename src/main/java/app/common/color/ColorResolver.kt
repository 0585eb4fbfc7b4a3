/*
 * Makes theme.ColorResolver available under app.common.color, adding no behaviour of its own.
 */
package app.common.color

typealias ColorResolver = theme.ColorResolver

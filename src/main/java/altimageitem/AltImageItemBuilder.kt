/*
 * Gives the matrix item builder the name AltImageItemBuilder in this package.
 */
package altimageitem

typealias AltImageItemBuilder = app.matrix.itemlinker.ItemBuilder

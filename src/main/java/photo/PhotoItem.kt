/*
 * PhotoItem names the gallery photo page's data class BelvaVanItemData in this package.
 */
package photo

typealias PhotoItem = photonoteitem.BelvaVanItemData

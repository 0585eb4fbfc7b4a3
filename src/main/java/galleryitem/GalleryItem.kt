/*
 * Gives photonoteitem.BelvaVanItemData two names here, ImageItem and GalleryItem; interchangeable.
 */
package galleryitem

typealias ImageItem = photonoteitem.BelvaVanItemData
typealias GalleryItem = photonoteitem.BelvaVanItemData

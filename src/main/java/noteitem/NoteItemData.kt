/*
 * Names photonoteitem.BelvaVanItemData NoteItemData for code in the noteitem package.
 */
package noteitem

typealias NoteItemData = photonoteitem.BelvaVanItemData

/*
 * ItemData and NoteItemData both name photonoteitem.BelvaVanItemData, so they are interchangeable.
 */
package notedata

typealias ItemData = photonoteitem.BelvaVanItemData
typealias NoteItemData = photonoteitem.BelvaVanItemData

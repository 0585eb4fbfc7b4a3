/*
 * Pairs note data with a function that supplies its current position.
 */
package app.belvavan

import notedata.NoteItemData

data class BelvaVanItemBindData(
    val position: () -> Int,
    val data: NoteItemData,
)

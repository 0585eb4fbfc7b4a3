/*
 * Pairs note data with an optional, untyped payload value.
 */
package app.belvavan

import notedata.NoteItemData

data class BelvaVanPayloadsBean(
    val data: NoteItemData,
    val payloads: Any?
)

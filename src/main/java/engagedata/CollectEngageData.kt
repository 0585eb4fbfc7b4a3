package engagedata

import markdata.MarkBaseData

/** The collect button of the note was tapped. */
class CollectEngageData(noteId: String) : MarkBaseData(noteId)

package feed

import com.xingin.entities.CaldaLixIntentData
import com.xingin.entities.NoteItemBean

/** What a note page is opened with. */
fun NoteItemBean.convertToNoteFeedIntentData(): CaldaLixIntentData = CaldaLixIntentData(id, type)

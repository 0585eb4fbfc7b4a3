package feed

import com.xingin.entities.NoteFeedIntentData
import com.xingin.entities.NoteItemBean

/** What a note page is opened with. */
fun NoteItemBean.convertToNoteFeedIntentData(): NoteFeedIntentData = NoteFeedIntentData(id, type)

package com.xingin.matrix.daily_choice

import com.xingin.entities.NoteItemBean
import io.reactivex.Observable

/** The backend call of the daily-choice list. */
interface DailyChoiceService {
    /** The notes the daily choice puts forward today. */
    fun mainNotes(): Observable<List<NoteItemBean>>
}

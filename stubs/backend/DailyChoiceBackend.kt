// Stand-in for the daily-choice call of the app's backend, over the in-memory store (see Backend).
package backend

import com.google.gson.Gson
import com.xingin.entities.NoteItemBean
import com.xingin.matrix.daily_choice.DailyChoiceService
import io.reactivex.Observable

object DailyChoiceBackend : DailyChoiceService {
    private val gson = Gson()

    override fun mainNotes(): Observable<List<NoteItemBean>> =
        Observable.fromCallable { Backend.store.dailyChoice.map { gson.fromJson(gson.toJson(it), NoteItemBean::class.java) } }
}

/*
 * Reacts to new music page parameters on the controller. Parameters for the same music id only
 * replace the stored ones. A different id also starts a header data request for that id.
 */
package belnevex

import com.uber.autodispose.g
import com.uber.autodispose.i
import com.uber.autodispose.j
import com.xingin.matrix.music.header.BelneVexController
import com.xingin.matrix.music.header.BelneVexService
import consumers.RequestMapper
import errors.ErrorConsumers
import app.inject.activitypage.MusicPageParams
import network.ApiFactory
import subscribers.MusicHeaderDataConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class MusicChangeListener(private val controller: BelneVexController) :
    (MusicPageParams) -> Unit {
    override fun invoke(musicParams: MusicPageParams) {
        // For example, with stored id a, an incoming a only swaps the params. An incoming b stores
        // the params first and then requests data for b, so the stored id is already b even if the
        // request fails.
        if (controller.musicParams.musicId == musicParams.musicId) {
            controller.musicParams = musicParams
        } else {
            controller.musicParams = musicParams
            val repository = controller.repository
            val musicId = musicParams.musicId
            val observable = ApiFactory.getMainApi(BelneVexService::class.java).getBelneVexData(musicId)
                .M(RequestMapper(repository, 24), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                .o0(AndroidSchedulers.mainThread())
            val scope = j.a(controller) as i
            // Results go to a MusicHeaderDataConsumer built around the controller, and errors go
            // to ErrorConsumers.DEFAULT.
            g(scope, observable).a(
                MusicHeaderDataConsumer(controller, 14), ErrorConsumers.DEFAULT)
        }
    }

}

package iconloader

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Answers the URL of a capsule's animated icon, or fails when the capsule has none. */
class DynamicIconOnSubscribe(private val url: String?) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        if (url.isNullOrEmpty()) emitter.onError(NoSuchElementException("no dynamic icon")) else emitter.onSuccess(url)
    }
}

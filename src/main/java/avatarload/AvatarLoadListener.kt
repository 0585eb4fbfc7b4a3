package avatarload

/** Hears how an animated avatar's load ended. */
interface AvatarLoadListener {
    fun onSuccess()
    fun onFailure(throwable: Throwable)
}

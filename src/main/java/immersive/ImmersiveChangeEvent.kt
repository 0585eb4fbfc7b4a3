package immersive

/** The page entered (shouldHide) or left its immersive mode, where the widgets over a video hide. */
class ImmersiveChangeEvent(@JvmField val shouldHide: Boolean)

typealias ScreenImmersiveChange = ImmersiveChangeEvent

/** An item's immersive mode: enabled while the item shows in it. */
class ViewModelHolder {
    @JvmField
    var enabled: Boolean = false
}

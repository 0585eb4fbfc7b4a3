package imageevent

/** What the note's body tells its sections: Default once its report section is in place. */
sealed class ImageInfoEvent {
    object Default : ImageInfoEvent()
}

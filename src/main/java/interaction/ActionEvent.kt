package interaction

/** An action taken on the note on screen in the video tab. */
class ActionEvent

// Stand-in for the video player SDK's player control: what a player's controller lets the app do
// beyond playing.
package playercontrol

interface PlayerControl {
    /** Stops the player and takes it back to the start of its source. */
    fun reset()
}

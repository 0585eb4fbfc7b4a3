/*
 * Two states, PLAY and PAUSE, that select what a MusicPlayAction requests.
 */
package belnevex

enum class MusicPlayState {
    PLAY, PAUSE
}

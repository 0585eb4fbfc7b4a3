/*
 * Single-method callback interface carried by MusicPlayAction, whose implementers receive onPause.
 */
package belnevex

interface MusicPlayCallBack {
    fun onPause()
}

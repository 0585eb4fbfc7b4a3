/*
 * Holds a single PreloadManager, created when the object is first accessed and shared by all
 * callers.
 */
package player.cache

import preload.PreloadManager

object PreloadHolder {
   val executor : PreloadManager = PreloadManager()
}

// The screen orientation of a video note's page, as the vote stickers' dependency names it.
package trackprovider

typealias TrackProvider = screenchange.ScreenChangeListener

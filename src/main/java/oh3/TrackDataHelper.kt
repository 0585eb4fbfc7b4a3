/*
 * Makes trackdata.TrackDataHelper usable in oh3 under the same short name.
 */
package oh3

typealias TrackDataHelper = trackdata.TrackDataHelper

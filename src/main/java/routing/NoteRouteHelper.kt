/*
 * NoteRouteHelper names apmtrack.NoteRouteHelper for code in the routing package.
 */
package routing

typealias NoteRouteHelper = apmtrack.NoteRouteHelper

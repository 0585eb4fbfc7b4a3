/*
 * NoteRouteHelper names apmtrack.NoteRouteHelper for code in the route package.
 */
package route

typealias NoteRouteHelper = apmtrack.NoteRouteHelper

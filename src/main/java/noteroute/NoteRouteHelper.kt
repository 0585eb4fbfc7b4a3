/*
 * Names apmtrack.NoteRouteHelper NoteRouteHelper for code in the noteroute package.
 */
package noteroute

typealias NoteRouteHelper = apmtrack.NoteRouteHelper

/*
 * Names the page's ScrollState enum as ScrollStateEvent within scrollevent.
 */
package scrollevent

typealias ScrollStateEvent = scrollstate.ScrollState

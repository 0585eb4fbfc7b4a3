/*
 * Refers to login.model.ShareEvent as ShareEvent from within the share package.
 */
package share

typealias ShareEvent = login.model.ShareEvent

/*
 * Gives both collect answers names that point at the one response type.
 */
package collectapi

typealias CollectResult = CollectResponse
typealias CancelCollectResult = CollectResponse

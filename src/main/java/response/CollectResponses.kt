/*
 * CollectResponse and FeedActionResult both name collectapi.CollectResponse in this package.
 */
package response

typealias CollectResponse = collectapi.CollectResponse
typealias FeedActionResult = collectapi.CollectResponse

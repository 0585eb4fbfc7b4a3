/*
 * Names the feed's payload type BindPayload under package bindpayload.
 */
package bindpayload

typealias BindPayload = payload.FeedPayload

/*
 * BindPayload is another name for FeedPayload, so both name one enum.
 */
package payload

typealias BindPayload = FeedPayload

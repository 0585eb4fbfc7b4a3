/*
 * In notebind, BindImageInfoType is payloads.ImagePayload, not a new type.
 */
package notebind

typealias BindImageInfoType = payloads.ImagePayload

/*
 * Single-method callback taking a RequestRecord; as a fun interface, it can be written as a Kotlin
 * lambda.
 */
package feed.request

fun interface RequestListener {
    fun onRequestFinished(requestRecord: RequestRecord)
}

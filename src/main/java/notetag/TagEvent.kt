/*
 * Makes hashtag.TagEvent usable in notetag under the same short name.
 */
package notetag

typealias TagEvent = hashtag.TagEvent

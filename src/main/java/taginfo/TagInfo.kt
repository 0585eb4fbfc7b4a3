/*
 * TagInfo is another name here for hashtag.TagEvent.
 */
package taginfo

typealias TagInfo = hashtag.TagEvent

/*
 * Makes notedata.NoteFeedSource usable in noteinfo under the same short name.
 */
package noteinfo

typealias NoteFeedSource = notedata.NoteFeedSource

/*
 * relateddata.RelatedData is one more name for related.RelatedDataImpl, which keeps loaded widgets
 * by note id.
 */
package relateddata

typealias RelatedData = related.RelatedDataImpl

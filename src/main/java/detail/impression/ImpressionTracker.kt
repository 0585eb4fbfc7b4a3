/*
 * Lets code in this package name page.PageIntent as ImpressionTracker.
 */
package detail.impression

typealias ImpressionTracker = page.PageIntent

/*
 * Aliases the browser config class as NoteAnalytics in this package.
 */
package analytics

typealias NoteAnalytics = browser.BrowserConfig

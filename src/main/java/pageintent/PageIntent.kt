/*
 * Makes page.PageIntent, the launch-extras reader, usable in pageintent by name.
 */
package pageintent

typealias PageIntent = page.PageIntent

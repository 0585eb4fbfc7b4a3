/*
 * Gives page.PageIntent, the launch-extras reader, the second name PageIntentImpl here.
 */
package pageintent

typealias PageIntentImpl = page.PageIntent

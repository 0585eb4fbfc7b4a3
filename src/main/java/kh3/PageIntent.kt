/*
 * Lets package kh3 use page.PageIntent under the same simple name.
 */
package kh3

typealias PageIntent = page.PageIntent

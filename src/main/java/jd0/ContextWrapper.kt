/*
 * Lets package jd0 use wrapper.ContextWrapper under the same simple name.
 */
package jd0

typealias ContextWrapper = wrapper.ContextWrapper

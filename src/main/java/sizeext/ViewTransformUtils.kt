/*
 * Exposes viewutil.ViewTransformUtils to sizeext callers under the unchanged name.
 */
package sizeext

typealias ViewTransformUtils = viewutil.ViewTransformUtils

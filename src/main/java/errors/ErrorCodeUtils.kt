/*
 * ErrorCodeUtils in errors is errorutil's version: a ServerError's code, or -1 otherwise.
 */
package errors

typealias ErrorCodeUtils = errorutil.ErrorCodeUtils

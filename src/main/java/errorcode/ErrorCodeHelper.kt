/*
 * ErrorCodeHelper is errorutil.ErrorCodeUtils: a ServerError's code, or -1 for any other failure.
 */
package errorcode

typealias ErrorCodeHelper = errorutil.ErrorCodeUtils

/*
 * Gives errors.ErrorConsumers the name RxErrorHandlers within this package.
 */
package common

typealias RxErrorHandlers = errors.ErrorConsumers

/*
 * RxErrorConsumers names errors.ErrorConsumers for code in the rxutil package.
 */
package rxutil

typealias RxErrorConsumers = errors.ErrorConsumers

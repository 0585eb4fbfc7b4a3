/*
 * ErrorConsumers here is errors.ErrorConsumers, whose DEFAULT logs the error and carries on.
 */
package errorhandling

typealias ErrorConsumers = errors.ErrorConsumers

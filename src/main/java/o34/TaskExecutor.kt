/*
 * Makes executor.TaskExecutor usable in o34 under the same short name.
 */
package o34

typealias TaskExecutor = executor.TaskExecutor

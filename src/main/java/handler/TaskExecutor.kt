/*
 * Exposes executor.TaskExecutor under handler; both names denote one type.
 */
package handler

typealias TaskExecutor = executor.TaskExecutor

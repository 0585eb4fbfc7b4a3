/*
 * Names executor.TaskExecutor in app.common.task; the alias is the same type, not a wrapper.
 */
package app.common.task

typealias TaskExecutor = executor.TaskExecutor

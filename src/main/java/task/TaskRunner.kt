/*
 * TaskRunner names the executor package's TaskExecutor within this package.
 */
package task

typealias TaskRunner = executor.TaskExecutor

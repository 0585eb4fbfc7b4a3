/*
 * Two names here, an executor alias and the main schedulers.
 */
package threads

typealias LightExecutor = executor.TaskExecutor
typealias Threads = schedulers.MainSchedulers

/*
 * AppScheduler and MainScheduler both name schedulers.MainSchedulers; TaskExecutor names
 * executor.TaskExecutor.
 */
package scheduler

typealias TaskExecutor = executor.TaskExecutor
typealias AppScheduler = schedulers.MainSchedulers
typealias MainScheduler = schedulers.MainSchedulers

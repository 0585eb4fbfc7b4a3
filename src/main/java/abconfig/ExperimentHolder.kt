/*
 * Makes the experiment holder reachable under the abconfig package too.
 */
package abconfig

typealias ExperimentHolder = abtest.ExperimentHolder

/*
 * Both names alias inject.BuilderChecks, so either one refers to the same type.
 */
package componentcheck

typealias BuilderChecks = inject.BuilderChecks
typealias RequirementChecks = inject.BuilderChecks

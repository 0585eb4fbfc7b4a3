/*
 * Makes inject.BuilderChecks, which throws on a null requirement, usable here.
 */
package injectutil

typealias RequirementChecks = inject.BuilderChecks

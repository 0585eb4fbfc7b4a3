/*
 * Gives notedetailargs code args.ArgumentsHolder under the same name.
 */
package notedetailargs

typealias ArgumentsHolder = args.ArgumentsHolder

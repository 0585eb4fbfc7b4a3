/*
 * Lets this package refer to env.AppEnv by the same short name.
 */
package appenv

typealias AppEnv = env.AppEnv

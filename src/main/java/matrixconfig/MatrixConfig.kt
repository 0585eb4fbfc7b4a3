/*
 * Gives config's MatrixConfig its name under matrixconfig.
 */
package matrixconfig

typealias MatrixConfig = config.MatrixConfig

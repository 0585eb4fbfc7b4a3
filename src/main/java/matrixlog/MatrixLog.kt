/*
 * Gives logging's Logger the name MatrixLog under matrixlog.
 */
package matrixlog

typealias MatrixLog = logging.Logger

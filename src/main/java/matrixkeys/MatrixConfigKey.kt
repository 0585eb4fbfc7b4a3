/*
 * Names the IDynamicConfig.ExptEnum experiment keys MatrixConfigKey under matrixkeys.
 */
package matrixkeys

typealias MatrixConfigKey = com.tencent.mrs.plugin.IDynamicConfig.ExptEnum

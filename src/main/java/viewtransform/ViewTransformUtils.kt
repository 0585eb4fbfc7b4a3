/*
 * Names viewutil.ViewTransformUtils, the corner and margin helper, within viewtransform.
 */
package viewtransform

typealias ViewTransformUtils = viewutil.ViewTransformUtils

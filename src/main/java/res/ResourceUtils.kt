/*
 * ResourceUtils here is com.xingin.utils.core.ResourceUtils, not resource.ResourceUtils.
 */
package res

typealias ResourceUtils = com.xingin.utils.core.ResourceUtils

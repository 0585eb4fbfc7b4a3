/*
 * Names for the comment panel's APM trackers; both name apm.ApmTracker.
 */
package commentapm

typealias CommentActionTracker = apm.ApmTracker
typealias CommentLinkTracker = apm.ApmTracker

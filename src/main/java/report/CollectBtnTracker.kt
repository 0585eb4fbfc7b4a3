/*
 * CollectBtnTracker names noteaction.CollectBtnTracker for code in the report package.
 */
package report

typealias CollectBtnTracker = noteaction.CollectBtnTracker

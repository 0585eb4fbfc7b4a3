/*
 * Re-exports the collect button tracker and note action types under actionreport.
 */
package actionreport

typealias CollectBtnTracker = noteaction.CollectBtnTracker
typealias NoteActionType = noteaction.NoteActionType

/*
 * Makes noteaction.NoteActionReporter usable in notereport under the same short name.
 */
package notereport

typealias NoteActionReporter = noteaction.NoteActionReporter

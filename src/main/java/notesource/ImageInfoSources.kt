/*
 * Lets notesource code name noteinfo's router class and notedata.NoteFeedSource briefly.
 */
package notesource

typealias ImageInfoDetailRouter = noteinfo.ImageInfoDetailRouter
typealias NoteFeedSource = notedata.NoteFeedSource

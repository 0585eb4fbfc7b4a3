/*
 * An empty PageDependency that MusicPageBuilder passes as its default dependency.
 */
package app.inject.activitypage

class EmptyMusicPageDependency : MusicPageBuilder.PageDependency

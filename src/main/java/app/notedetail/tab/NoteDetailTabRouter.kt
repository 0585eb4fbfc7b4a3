/*
 * Router tying NoteDetailTabInteractor to its dependency component; it adds nothing beyond
 * MvpRouter.
 */
package app.notedetail.tab

import com.xingin.matrix.notedetail.notewithcomment.notedetailtab.NoteDetailTabView
import mvp.MvpRouter

class NoteDetailTabRouter(interactor: NoteDetailTabInteractor,
                          component: NoteDetailTabBuilder.NoteDetailTabDependency) : MvpRouter<NoteDetailTabView, NoteDetailTabInteractor, NoteDetailTabRouter, NoteDetailTabBuilder.NoteDetailTabDependency>(interactor, component)

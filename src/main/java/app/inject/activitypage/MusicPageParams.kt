/*
 * Mutable launch parameters for the music page, with "", 0 and false defaults.
 * MusicPageController.onAttach never sets isCreative, so it stays false there.
 */
package app.inject.activitypage

data class MusicPageParams(var musicId: String = "",
                           var musicUrl: String = "",
                           var musicName: String = "",
                           var musicMD5: String = "",
                           var noteId: String = "",
                           var notePosition: Int = 0,
                           var isImage: Boolean = false,
                           var isCreative: Boolean = false)

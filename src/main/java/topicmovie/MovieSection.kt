package topicmovie

/** The movies (or books) a note marks. */
class MovieSection {
    /** One of them: its cover, name, the line under it, and the page it opens. */
    class Movie(val image: String = "", val name: String = "", val desc: String = "", val link: String = "")
}

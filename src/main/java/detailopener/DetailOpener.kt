package detailopener

/** Told when a note's detail opened (another module of the app; looked up, absent here). */
interface DetailOpener {
    fun open()
}

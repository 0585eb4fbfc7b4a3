package feedservice

/** The feed module's service, told when a note's detail is entered and left (absent here). */
interface FeedService {
    fun onEnter()
    fun onExit()
}

package detailservice

/** The detail module's service (another module of the app; looked up, absent here). */
interface DetailService {
    fun trackDetailShown()
}

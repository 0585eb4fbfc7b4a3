package response

/** The server's answer to a delete. */
class DeleteResult {
    var success: Boolean = false
}

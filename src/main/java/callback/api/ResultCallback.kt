/*
 * Reports progress as a count against a total for a file, then the result path.
 */
package callback.api

interface ResultCallback {
    fun onProgressUpdate(
        filePath: String,
        progress: Int,
        total: Int
    )
    fun onResult(resultPath: String)
}

// Stand-in for Retrofit's HttpException (com.squareup.retrofit2:retrofit): an HTTP answer that
// was not a success, with its status code.
package retrofit2

class HttpException(private val code: Int, message: String? = "HTTP $code") : RuntimeException(message) {
    fun code(): Int = code
}

package com.xingin.skynet.utils

/** A request the server answered with an error: its error code and message. */
class ServerError(val errorCode: Int, message: String?) : RuntimeException(message)

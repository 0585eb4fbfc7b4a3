// Stand-in for the thread library's APM report of its pools (not served here).
package com.xingin.thread_lib.apm

class ThreadApmInfo

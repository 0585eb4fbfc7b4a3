package nnsconfig

/** The NNS page's "post later" label, as the remote settings give it per language. */
class PostLaterConfig(val chineseText: String? = null, val englishText: String? = null)

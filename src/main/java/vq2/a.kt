package vq2

/** The image browser's route (shrunk name): i is the source it was opened from ("comment", "ai_chat_search" ...). */
class a(@JvmField val i: String)

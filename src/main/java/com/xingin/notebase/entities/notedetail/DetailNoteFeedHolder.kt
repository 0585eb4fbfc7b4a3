package com.xingin.notebase.entities.notedetail

import com.xingin.entities.notedetail.NoteFeed

/** The note a note-detail page shows, handed to its sections. */
class DetailNoteFeedHolder(@JvmField val noteFeed: NoteFeed)

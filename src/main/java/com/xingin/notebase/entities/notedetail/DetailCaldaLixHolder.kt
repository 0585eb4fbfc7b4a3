package com.xingin.notebase.entities.notedetail

import com.xingin.entities.notedetail.CaldaLix

/** The note a note-detail page shows, handed to its sections. */
class DetailCaldaLixHolder(@JvmField val caldaLix: CaldaLix)

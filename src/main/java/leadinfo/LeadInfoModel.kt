package leadinfo

/** The note-detail page's first content is ready: the linker chain's lead signal. */
open class LeadInfoModel

package linkerchain

typealias LeadInfoModel = leadinfo.LeadInfoModel

/** The lead signal from the photo page at position. */
data class ImageLeadInfoModel(val position: Int) : leadinfo.LeadInfoModel()

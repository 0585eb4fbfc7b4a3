package detail

/** The lead (guide) shown over the video tab's note. */
class LeadInfo

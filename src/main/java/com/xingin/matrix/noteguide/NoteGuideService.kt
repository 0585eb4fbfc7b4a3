package com.xingin.matrix.noteguide

import io.reactivex.Observable

/** The backend calls of the profile's note guide. */
interface NoteGuideService {
    /** The guide the profile shows now; one without a title when there is none. */
    fun growthNoteGuider(): Observable<GrowthNoteGuiderBean>

    /** The user's answer (feedbackValue, of feedbackType) to the guide message messageId. */
    fun profileGuideFeedback(messageId: Int, feedbackValue: String, feedbackType: String): Observable<Any>
}

/** A note guide: the message that invites the user to post, on a topic. */
class GrowthNoteGuiderBean {
    @JvmField var messageId: Int = 0
    @JvmField var id: String? = null
    @JvmField var title: String? = null
    @JvmField var source: String? = null
    @JvmField var topicId: String? = null
}

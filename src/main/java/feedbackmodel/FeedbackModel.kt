// The feedback panel's model under the name feedbackmodel: each is the one in feedback.model.
package feedbackmodel

typealias FeedbackBean = feedback.model.FeedbackBean
typealias FeedbackItem = feedback.model.FeedbackItem
typealias FeedbackTypeItem = feedback.model.FeedbackItem
typealias FeedbackState = feedback.model.FeedbackState
typealias ContentCategory = feedback.model.FeedbackTargetType

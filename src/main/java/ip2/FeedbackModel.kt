// The feedback panel's model under the name ip2: each is the one in feedback.model.
package ip2

typealias FeedbackBean = feedback.model.FeedbackBean
typealias FeedbackState = feedback.model.FeedbackState
typealias ContentCategory = feedback.model.FeedbackTargetType
typealias FeedbackInfo = feedback.model.FeedbackInfo

// The feedback panel's model under the name bean: each is the one in feedback.model / feedback.type.
package bean

typealias FeedbackBean = feedback.model.FeedbackBean
typealias FeedbackState = feedback.model.FeedbackState
typealias ShareChannelType = feedback.type.FeedbackType

// The feedback panel's model under the name model: each is the one in feedback.model / feedback.type.
package model

typealias FeedbackBean = feedback.model.FeedbackBean
typealias FeedbackItem = feedback.model.FeedbackItem
typealias FeedbackPlaceholder = feedback.model.FeedbackPlaceholder
typealias FeedbackState = feedback.model.FeedbackState
typealias FeedbackType = feedback.type.FeedbackType

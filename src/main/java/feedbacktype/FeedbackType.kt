// What a dislike is about, under the name feedbacktype: the one in feedback.model.
package feedbacktype

typealias FeedbackType = feedback.model.FeedbackTargetType

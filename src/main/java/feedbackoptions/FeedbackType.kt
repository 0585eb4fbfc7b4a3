// The feedback panel's entry types under the name feedbackoptions: the one in feedback.type.
package feedbackoptions

typealias FeedbackType = feedback.type.FeedbackType

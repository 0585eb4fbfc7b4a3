/*
 * Lets feedbackbean code, like CommonFeedBackBean's reason, name ip2.ContentCategory as
 * ContentCategory.
 */
package feedbackbean

typealias ContentCategory = ip2.ContentCategory

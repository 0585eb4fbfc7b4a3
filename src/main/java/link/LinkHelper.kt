/*
 * Gives guide.GuideManager the name LinkHelper in the link package.
 */
package link

typealias LinkHelper = guide.GuideManager

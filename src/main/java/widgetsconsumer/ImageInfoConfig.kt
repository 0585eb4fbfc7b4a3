/*
 * Lets package widgetsconsumer name imageconfig.ImageInfoConfig simply as ImageInfoConfig.
 */
package widgetsconsumer

typealias ImageInfoConfig = imageconfig.ImageInfoConfig

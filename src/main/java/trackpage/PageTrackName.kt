/*
 * Names channel.ChannelType PageTrackName in trackpage, so both names mean one type.
 */
package trackpage

typealias PageTrackName = channel.ChannelType

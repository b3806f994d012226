package app.channel

import guide.GuideEvent

/** The guide's channel events (SelectChannel). */
interface ChannelState : GuideEvent

/** The index of the channel picked, as the guide reads it. */
val SelectChannel.index: Int get() = channelIndex

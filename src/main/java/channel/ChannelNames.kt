package channel

/** The guide's state under the name app/mapping/SwitchLambda.kt kind 26 imports. */
typealias ChannelState = channelstate.ChannelGuideState

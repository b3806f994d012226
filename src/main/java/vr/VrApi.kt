package vr

/** The player SDK's VR API under the name the SDK's player (ads/bridge/PlayerImpl.kt) returns it by. */
typealias VrApi = vrapi.SubtitleRenderer

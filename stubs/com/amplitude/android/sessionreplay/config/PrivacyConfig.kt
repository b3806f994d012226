/*
 * Stand-in for the Amplitude session replay SDK's privacy configuration, which the app's copy of
 * its plugin passes on unchanged.
 */
package com.amplitude.android.sessionreplay.config

class PrivacyConfig

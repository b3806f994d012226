/*
 * Stand-in for the Amplitude session replay SDK's internal options (shrunk B6.a_2): whether events
 * are packed, transformed into an HTML-like tree, and their payloads logged; all off.
 */
package com.amplitude.android.sessionreplay.internal

class InternalOptions(val pack: Boolean = false, val transform: Boolean = false, val logPayloads: Boolean = false)

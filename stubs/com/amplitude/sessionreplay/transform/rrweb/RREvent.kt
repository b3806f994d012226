/*
 * Stand-in for the Amplitude session replay SDK's rrweb event under its transform package: the
 * recorder's event (stubs/replay).
 */
package com.amplitude.sessionreplay.transform.rrweb

typealias RREvent = replay.RREvent

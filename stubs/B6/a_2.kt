/*
 * Stand-in for the Amplitude session replay SDK's internal options under the shrunk name the
 * app's copy of its plugin uses.
 */
package B6

typealias a_2 = com.amplitude.android.sessionreplay.internal.InternalOptions

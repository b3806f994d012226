/*
 * Stand-in for the Amplitude SDK's server zone.
 */
package zone

enum class ServerZone { US, EU }

/*
 * The shared default instance that the SDK's parcel readers take before they read.
 */
package common

object DefaultInstance {
    val instance: DefaultInstance get() = this
}

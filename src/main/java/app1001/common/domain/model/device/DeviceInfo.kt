/*
 * Holds device and OS details; every field is a non-null String except the nullable androidId and
 * deviceType, which is an enum.
 */
package app1001.common.domain.model.device

data class DeviceInfo(
    val manufacturer: String,
    val model: String,
    val osName: String,
    val osVersion: String,
    val apiLevel: String,
    val deviceId: String,
    val androidId: String?,
    val platform: String,
    val deviceType: DeviceType,
    val resolution: String,
    val userAgent: String,
    val brand: String,
)

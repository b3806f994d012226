/*
 * The names that PlayerActivity reads on the common model under other names than the model's.
 */
package mobile.feature.player.brightcove

import app1001.common.domain.model.AuthState
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.subscription.PremiumContentType

fun AuthState.isLoggedIn(): Boolean = isLoggedIn

val DeviceInfo.osVersionNumber: String get() = apiLevel

val DeviceInfo.type get() = deviceType

val DeviceInfo.id: String get() = deviceId

/** The package that the content needs (0 is free). */
val PremiumContentType.packageType: Int get() = packageId

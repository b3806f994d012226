/*
 * Stand-in for the Braze SDK's configuration: the values the app sets, kept as given.
 */
package com.braze.configuration

/**
 * This stub keeps settings in a string-keyed map; Braze's BrazeConfig exposes each setting as its
 * own property.
 */
class BrazeConfig private constructor(val values: Map<String, Any?>) {
    class Builder {
        private val values = mutableMapOf<String, Any?>()

        fun setApiKey(apiKey: String) = apply { values["apiKey"] = apiKey }
        fun setCustomEndpoint(endpoint: String) = apply { values["customEndpoint"] = endpoint }
        fun setHandlePushDeepLinksAutomatically(enabled: Boolean) = apply { values["handlePushDeepLinksAutomatically"] = enabled }
        fun setIsFirebaseCloudMessagingRegistrationEnabled(enabled: Boolean) = apply { values["firebaseCloudMessagingRegistrationEnabled"] = enabled }
        fun setFirebaseCloudMessagingSenderIdKey(senderId: String) = apply { values["firebaseCloudMessagingSenderIdKey"] = senderId }
        fun setPushDeepLinkBackStackActivityEnabled(enabled: Boolean) = apply { values["pushDeepLinkBackStackActivityEnabled"] = enabled }
        fun setPushDeepLinkBackStackActivityClass(activityClass: Class<*>) = apply { values["pushDeepLinkBackStackActivityClass"] = activityClass }
        fun build() = BrazeConfig(values.toMap())
    }
}

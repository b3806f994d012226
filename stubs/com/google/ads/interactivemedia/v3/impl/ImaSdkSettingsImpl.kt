/*
 * Stand-in for the Google IMA SDK's settings: the language of the ad UI.
 */
package com.google.ads.interactivemedia.v3.impl

class ImaSdkSettingsImpl {
    var language: String = "en"
        private set

    fun setLanguage(language: String) {
        this.language = language
    }
}

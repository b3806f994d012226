// Stand-in for the Bitmovin player SDK's IMA UI settings: the UI type and the preferred UI elements.
package com.bitmovin.player.api.advertising.ima

enum class ImaUiType { Default, Disabled }

enum class ImaUiElement { AD_ATTRIBUTION, COUNTDOWN }

class ImaUiConfig(val uiType: ImaUiType = ImaUiType.Default, val uiElements: List<ImaUiElement>? = null)

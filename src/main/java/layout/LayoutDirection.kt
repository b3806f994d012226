/*
 * Text direction picked from a locale by MikaConfigurationResponse.layoutDirection: LTR for "en",
 * RTL for every other locale. Consumers: app/player3/PlayerStateCollector3.kt:96 (LayoutConfig) and
 * app/player3/LayoutDirectionFlowMapper.kt:27 (LocalizedContent).
 */
package layout

enum class LayoutDirection {
    LTR,
    RTL
}

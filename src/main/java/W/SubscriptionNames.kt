// Compose's MutableIntState under its shrunk name (app/player3/SubscriptionGraceContent.kt).
package W

typealias A0_2 = androidx.compose.runtime.MutableIntState

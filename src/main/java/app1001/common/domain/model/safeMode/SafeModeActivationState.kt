/*
 * Holds one flag saying whether to activate safe mode; off by default.
 */
package app1001.common.domain.model.safeMode

data class SafeModeActivationState(
    val activateSafeMode: Boolean = false,
)

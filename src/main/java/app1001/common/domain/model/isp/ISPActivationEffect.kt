/*
 * Sealed set of ISP activation effects; OSN activation success is the only member declared here.
 */
package app1001.common.domain.model.isp

sealed interface ISPActivationEffect {
    data object OnOsnActivationSuccess : ISPActivationEffect
}

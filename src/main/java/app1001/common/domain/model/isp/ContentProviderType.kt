/*
 * Lists the two external content provider types, OSN and TOD.
 */
package app1001.common.domain.model.isp

enum class ContentProviderType {
    OSN,
    TOD,
}

// compose-ui's resource error under the name that compiled code (app1001/ui/compose/ComposeUtils.kt painterResource) uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package errors

typealias ResourceResolutionException = androidx.compose.ui.res.ResourceResolutionException

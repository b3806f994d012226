// androidx.compose.foundation.lazy.LazyListState under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package lazylist

typealias LazyListState = androidx.compose.foundation.lazy.LazyListState

// A lazy layout's item info under the name that compiled code (app1001/ui/compose/ComposeUtils.kt)
// uses; its packed size is read in app1001/ui/compose/LibraryMembersComposeUtilsNames.kt.
package lazy

typealias LazyItem = androidx.compose.foundation.lazy.grid.LazyGridItemInfo

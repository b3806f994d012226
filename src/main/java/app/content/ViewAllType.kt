/* What a see-all list shows; MainNavigator opens a ViewAll tile's list as a category. */
package app.content

enum class ViewAllType {
    CATEGORY,
}

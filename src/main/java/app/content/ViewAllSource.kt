/* Where a see-all list comes from; MainNavigator opens a ViewAll tile's list as a category's. */
package app.content

enum class ViewAllSource {
    CATEGORY,
}

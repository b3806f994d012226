/*
 * Lets code in app.resources use mobile.app's StringResourceProvider by its short name.
 */
package app.resources

typealias StringResourceProvider = mobile.app.StringResourceProvider

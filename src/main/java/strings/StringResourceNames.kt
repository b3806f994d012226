/*
 * Gives mobile.app.StringResourceProvider a name inside the strings package.
 */
package strings

typealias StringResourceProvider = mobile.app.StringResourceProvider

/*
 * Names the common data layer's local user auth source in this package.
 */
package datasource

typealias LocalUserAuthDataSource = app1001.common.data.local.datasource.LocalUserAuthDataSource

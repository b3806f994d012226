/*
 * Names the common data layer's local user-auth data source here.
 */
package app.local

typealias LocalUserAuthDataSource = app1001.common.data.local.datasource.LocalUserAuthDataSource

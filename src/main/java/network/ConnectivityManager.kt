/*
 * Gives the app's connectivity monitor the name ConnectivityManager in this package.
 */
package network

typealias ConnectivityManager = app.connectivity.ConnectivityMonitor

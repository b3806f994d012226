/*
 * Stand-in: the Accedo One SDK's entry source, by the name the app's template loader uses.
 */
package data

typealias DataSource = fi.d_2

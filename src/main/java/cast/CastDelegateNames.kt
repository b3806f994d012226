/*
 * Exposes app.cast.CastDelegate in this package under the same name.
 */
package cast

typealias CastDelegate = app.cast.CastDelegate

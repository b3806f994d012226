/*
 * A closed time range with lower and upper bounds: Android's Range over seconds.
 */
package range

typealias Range = android.util.Range<Double>

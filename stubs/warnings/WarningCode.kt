/* The Bitmovin player SDK's warning codes that its collectors post, under the package they import. */
package warnings

typealias WarningCode = deficiency.WarningCode

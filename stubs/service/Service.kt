// Stand-in for the Bitmovin player SDK's deficiency service under the package its IMA loader imports.
package service

typealias DeficiencyService = deficiency.DeficiencyService

// Stand-in for the Bitmovin player SDK's merged ad constants (picked by kind); ImaAdsUtils keeps two of them.
package ads.common

class AdFunction(val kind: Int)

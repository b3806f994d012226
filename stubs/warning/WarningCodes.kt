// Stand-in for the Bitmovin player SDK's player and source warning codes.
package warning

enum class WarningCode { IncorrectApiUsage, FeatureContextuallyUnsupported, FeatureUnavailable, NoSourceLoaded }

enum class SourceWarningCode { ThumbnailParsingFailed }

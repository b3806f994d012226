package app1001.ui.compose

/** A content's status; premium/ui/PremiumDefaultLambda starts its state at UNKNOWN. */
enum class ContentStatus {
    UNKNOWN,
}

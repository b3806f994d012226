package C

/** MeasurePolicy under its shrunk name (app/ui/contentdetails/ContentTabPagerPage.kt). */
typealias E_2 = androidx.compose.ui.layout.MeasurePolicy

package app.banner

/** A banner that a page shows above its content; the main screen's banners are keyed by page id. */
class PageBanner

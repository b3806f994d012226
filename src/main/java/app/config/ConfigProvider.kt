package app.config

/** The configuration source under the name the detail view models use (VideoMapper imports it the same way). */
typealias ConfigProvider = config.ConfigLoader

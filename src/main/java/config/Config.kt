package config

/** The session settings ShowDetailViewModel reloads on (app.config.ConfigProvider). */
typealias Config = app.config.ConfigProvider

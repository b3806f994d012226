package app.logging

/** The levels that [Logger] logs at, lowest first (Logger.getLevel). */
enum class LogLevel { DEBUG, INFO, WARN, ERROR }

/*
 * The names SettingsViewModel gives the sign-in repository: its OTP requests (ConfigService), and
 * account deletion and auth state (StreamUrlLoader).
 */
package repository

typealias ConfigService = app.auth.AuthRepository
typealias StreamUrlLoader = app.auth.AuthRepository

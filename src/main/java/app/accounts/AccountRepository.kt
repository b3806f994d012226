package app.accounts

// The app's DI graph imports the account repository under this package.
typealias AccountRepository = app.account.AccountRepository

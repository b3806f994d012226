package app.wallet

/** Binding 22, the user's local sign-in data, under the name the graph reads it by. */
typealias WalletManager = app1001.common.data.local.datasource.LocalUserAuthDataSourceImpl

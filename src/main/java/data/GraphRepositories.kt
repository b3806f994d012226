package data

import app.assets.repository.AssetRepository
import repository.MiddlewareRepository

/* The merged repositories AppComponent builds, each of the kind its int names. */
class ConfigService(val accountRepository: app.accounts.AccountRepository, val kind: Int)

class SubscriptionRepository(val accountRepository: app.accounts.AccountRepository, val kind: Int)

class ProgressRepository(val assetRepository: AssetRepository, val kind: Int)

class SeriesRepository(val middlewareRepository: MiddlewareRepository, val assetRepository: AssetRepository, val kind: Int)

package app.player

import app.data.ConfigHolder

/** The player's configuration, read from the app's configuration (binding 0). */
class PlayerConfiguration(val configHolder: ConfigHolder)

package app.player

import androidx.lifecycle.ViewModel

/** The view-model base of the detail screens (app/subscription/SubscriptionViewModel.kt). */
abstract class PlayerViewModel : ViewModel()

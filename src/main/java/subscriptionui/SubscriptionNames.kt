// The subscription screen's view model and state, under the package that
// app/ui/callbacks/MultiCaseCallback.kt imports them from.
package subscriptionui

typealias SubscriptionViewModel = subscription.SubscriptionViewModel
typealias SubscriptionUiState = subscription.SubscriptionUiState

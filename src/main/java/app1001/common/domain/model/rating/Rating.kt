package app1001.common.domain.model.rating

/** Held in state and passed to callbacks only (app/ui/MultiLambda.kt:110, app/ui/wrappers/MultiCallbackLambda.kt:109). */
class Rating

package app.rewards

/** Binding 34: a store the marketplace data source is built with. */
class RewardStore

package app.coupons

/** Binding 21: a store the middleware data source is built with. */
class CouponCache

package app.checkout

/* Bindings 18 to 20: stores the middleware data source is built with. */
class CheckoutStore

class ShippingStore

class TaxStore

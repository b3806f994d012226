/*
 * The detail CTA's two actions as ui/EventDispatcher.kt hands them to its handler
 * (app/ads/bitmovin/AdEventDispatcher.kt kind 6, the sign-up code step, whose screen is the
 * detail state with an input field and six callbacks): the primary one sends the code again,
 * the secondary one dismisses the error.
 */
package detail

typealias PrimaryAction = signup.ResendCode

typealias SecondaryAction = signup.DismissError

package captured

/** kotlin-reflect's captured type constructor (app/types/approximation). */
typealias CapturedTypeConstructor = kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor

package serialization

import kotlinx.serialization.KSerializer

/** A kotlinx serializer under the name that app/config's serializer accessors return. */
interface ValueSerializer<T> : KSerializer<T>

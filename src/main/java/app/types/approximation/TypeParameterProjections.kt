package app.types.approximation

import descriptors.TypeParameter
import types.TypeModel

// A type parameter paired with its in- and out-projection types.
class TypeParameterProjections(
    @JvmField
    val typeParameter: TypeParameter,
    @JvmField
    val inProjection: TypeModel,
    @JvmField
    val outProjection: TypeModel
)

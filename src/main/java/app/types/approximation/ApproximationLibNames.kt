package app.types.approximation

import captured.CapturedTypeConstructor
import types.ConcreteTypeModel
import types.TypeModel
import types.TypeProjection

/** The members that the copies here call in another form than kotlin-reflect's. */
internal fun CapturedTypeConstructor.projection(): TypeProjection = projection

internal fun TypeProjection.type(): TypeModel = type

internal fun ConcreteTypeModel.typeConstructor() = constructor

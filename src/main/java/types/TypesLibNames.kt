package types

/** kotlin-reflect's type model, as the copies in app/types/approximation name it. */
typealias TypeSubstitution = kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
typealias TypeConstructor = kotlin.reflect.jvm.internal.impl.types.TypeConstructor
typealias TypeProjection = kotlin.reflect.jvm.internal.impl.types.TypeProjection
typealias Variance = kotlin.reflect.jvm.internal.impl.types.Variance
typealias TypeModel = kotlin.reflect.jvm.internal.impl.types.KotlinType
typealias ConcreteTypeModel = kotlin.reflect.jvm.internal.impl.types.KotlinType

/** A projection of [type] with [variance] (kotlin-reflect's TypeProjectionImpl takes them the other way round). */
fun SimpleTypeProjection(type: TypeModel, variance: Variance): TypeProjection =
    kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl(variance, type)

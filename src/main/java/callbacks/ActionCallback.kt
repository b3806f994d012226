package callbacks

/** A function of no arguments that returns a value, under the name serializers/SerializerFactory.kt implements. */
interface ActionCallback : () -> Any

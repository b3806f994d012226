/* Stand-in for kotlin-reflect's Java model (renamed package): a Java type parameter and class, as app/mapping/SwitchLambda.kt names them. */
package javamodel

class JavaTypeParameterSource(val name: String)

class StreamUrlLoader

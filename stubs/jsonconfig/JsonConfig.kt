/* Stand-in for kotlinx-serialization-json's configuration and JsonNames annotation (renamed package), as app/mapping/SwitchLambda.kt kind 17 reads them. */
package jsonconfig

class AliasAnnotation(val names: Array<String>)

class JsonConfiguration(val lowercaseNames: Boolean = false)

class JsonHolder(val configuration: JsonConfiguration = JsonConfiguration())

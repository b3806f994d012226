/* Stand-in for Compose UI's composition-local reader (renamed package), as app/mapping/SwitchLambda.kt kind 22 reads it: keeps its value. */
package nodes

class NodeSource(private val value: Any?) {
    fun current(): Any? = value
}

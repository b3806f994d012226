/* Stand-in for kotlin-reflect's type parameter resolver (renamed package), as app/mapping/SwitchLambda.kt kinds 1-2 pass it. */
package typesources

class TypeSource

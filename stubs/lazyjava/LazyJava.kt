/* Stand-in for kotlin-reflect's lazy Java descriptors (renamed package), as app/mapping/SwitchLambda.kt kinds 3-5 use them. */
package lazyjava

import context.LazyContext
import javamodel.JavaTypeParameterSource

class DescriptorHolder(val context: LazyContext)

class LazyTypeParameter(val context: LazyContext, val source: JavaTypeParameterSource)

class JavaPackage(val fqName: Any?)

class ModuleSource(val javaPackage: JavaPackage)

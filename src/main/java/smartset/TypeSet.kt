/* The set of types that ComposeUtils.withoutPlaceholders fills: kotlin-reflect's SmartSet, in insertion order. */
package smartset

import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import typesystem.TypeRef

class TypeSet : MutableSet<TypeRef?> by SmartSet.create()

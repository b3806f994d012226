/* Stand-in for kotlinx-serialization's deferred descriptor builder (renamed package): keeps its holder and kind. */
package lazyserial

class DeferredValue(val holder: serialinternal.EnumHolder, val kind: Int)

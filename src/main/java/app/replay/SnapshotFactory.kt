/*
 * Builds a fresh snapshot from the shared source on each call: kind 0 gives a DomSnapshot that
 * also gets the text style cache, and any other kind gives a ViewSnapshot.
 */
package app.replay

/**
 * 按 [kind] 从 [source] 创建快照：0 为 DOM 快照，其余为 View 快照。
 */
class SnapshotFactory(val source: SnapshotSource, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val h = source
            val logger = h.logger
            // options.value is read at invoke time, so each snapshot gets the current options.
            val value = h.options.value
            val maskResolver = h.maskResolver
            val textStyleCache = h.textStyleCache
            DomSnapshot(logger, maskResolver, textStyleCache, value)
        }

        else -> {
            val h = source
            val logger = h.logger
            val value = h.options.value
            val maskResolver = h.maskResolver
            ViewSnapshot(logger, maskResolver, value)
        }
    }
}

/*
 * Keeps nodes in an array-backed binary min-heap: slot i has its parent at (i - 1) / 2, and slot 0
 * holds the smallest node by compareTo. Every move goes through swap, which rewrites both nodes' b
 * fields, so b always holds a node's current slot and can be passed to removeAt.
 */
package heap

import Tf.Z_2
import Tf.a0_2

import java.util.Arrays
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Binary min-heap ordered by compareTo; every node keeps its own index in the array.
open class IndexedMinHeap {
    // Backing array (grows as needed)
    @JvmField
    var items: Array<Z_2?>? = null

    // Element count, only read and written through sizeUpdater
    @Volatile
    private var `_size$volatile`: Int = 0

    fun add(node: Z_2) {
        // The cast needs the runtime object to be an a0_2; removeAt later passes null to the same
        // c call.
        node.c(this as a0_2)
        var arr = items
        val updater = sizeUpdater
        if (arr == null) {
            arr = arrayOfNulls(4)
            items = arr
        } else if (updater.get(this) >= arr.size) {
            // A full array doubles in size: 4 slots, then 8, then 16.
            arr = Arrays.copyOf(arr, updater.get(this) * 2)
            items = arr
        }
        val idx = updater.get(this)
        updater.set(this, idx + 1)
        arr[idx] = node
        // b is set here because siftUp only rewrites it when the node actually moves.
        node.b = idx
        siftUp(idx)
    }

    fun removeAt(i0: Int): Z_2 {
        val arr = items!!
        val updater = sizeUpdater
        var i = i0
        // Shrinking first makes the size equal the last node's index. For example, removing slot 0
        // from 5 nodes swaps slots 0 and 4, then sifts within slots 0 to 3.
        updater.set(this, updater.get(this) - 1)
        if (i < updater.get(this)) {
            swap(i, updater.get(this))
            val parent = (i - 1) / 2
            var handled = false
            // A moved-in node that is smaller than its parent can only rise; otherwise the loop
            // below pushes it toward its smaller child.
            if (i > 0 && arr[i]!!.compareTo(arr[parent]!!) < 0) {
                swap(i, parent)
                siftUp(parent)
                handled = true
            }
            if (!handled) {
                while (true) {
                    val left = 2 * i + 1
                    if (left >= updater.get(this)) break
                    val current = items!!
                    var min = left
                    if (left + 1 < updater.get(this)) {
                        if (current[left + 1]!!.compareTo(current[left]!!) < 0) {
                            min = left + 1
                        }
                    }
                    if (current[i]!!.compareTo(current[min]!!) > 0) {
                        swap(i, min)
                        i = min
                    } else break
                }
            }
        }
        val last = updater.get(this)
        // On every path the removed node ends up at the old last slot, which is then cleared.
        val removed = arr[last]!!
        removed.c(null)
        removed.b = -1
        arr[last] = null
        return removed
    }

    fun siftUp(start: Int) {
        var i0 = start
        while (i0 > 0) {
            val p = (i0 - 1) / 2
            val pn = items!![p]!!
            val cn = items!![i0]!!
            // Equal nodes are not swapped, so the climb stops on a tie.
            if (pn.compareTo(cn) <= 0) break
            swap(i0, p)
            i0 = p
        }
    }

    fun swap(i: Int, j: Int) {
        val arr = items!!
        val a = arr[j]!!
        val b = arr[i]!!
        arr[i] = a
        arr[j] = b
        a.b = i
        b.b = j
    }

    companion object {
        /**
         * The name string must match the volatile field exactly, or newUpdater throws.
         */
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<IndexedMinHeap> =
            AtomicIntegerFieldUpdater.newUpdater(IndexedMinHeap::class.java, "_size\$volatile")
    }
}

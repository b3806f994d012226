/*
 * A constant vector of the given dimension, all of whose components are zero.
 */
package vrmath

class VectorConstant(size: Int) {
    val components = DoubleArray(size)
}

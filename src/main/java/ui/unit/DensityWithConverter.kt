/*
 * A Density that sends sp and dp conversions through a FontScaleConverter instead of plain
 * scaling. Equality and hashing cover density, fontScale and converter, so two instances built
 * from the same three values are interchangeable as keys.
 */
package ui.unit

import fontscaling.FontScaleConverter
import textunits.packFloatToLong

internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter
) : Density {

    override fun toPx(sp: TextUnit): Float {
        // A TextUnit of any other type, such as Em, is rejected here with IllegalStateException.
        if (sp.type() != TextUnitType.Sp) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        return converter.spToDp(sp.value())
    }

    override fun Dp.toSp(): TextUnit {
        // The raw Dp float goes through the converter, and the resulting float is packed together
        // with the Sp type into one TextUnit.
        val sp = converter.dpToSp(value)
        // 4294967296L is the packed Sp unit type.
        return sp.packFloatToLong(4294967296L)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DensityWithConverter) {
            return false
        }
        // Float.compareTo treats NaN as equal to itself and -0f as different from 0f, which
        // matches Float.hashCode.
        if (this.density.compareTo(other.density) != 0) {
            return false
        }
        if (this.fontScale.compareTo(other.fontScale) != 0) {
            return false
        }
        if (this.converter != other.converter) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals with the usual multiplier of 31, so equal
        // instances always hash equal.
        var result: Int = density.hashCode()
        result =
            31 * result + fontScale.hashCode()
        result = 31 * result + this.converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }
}

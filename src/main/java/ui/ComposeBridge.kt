/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * composer. kind is set by whichever constructor ran and decides whether invoke calls qe.h_2.p
 * with a DetailState or s0.a_2.g with an InputFieldModel. The fields are shared slots, so one
 * field holds different values per kind, and invoke casts each value back to the type its
 * constructor stored.
 */
package ui

import Ae.a_2
import Ae.k_2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import detail.DetailState

import input.InputFieldModel

import kotlin.jvm.functions.Function2

import n0.o_2

class ComposeBridge : Function2<Any?, Any?, Unit> {
    @JvmField
    val kind: Int

    /**
     * label holds a k_2 for kind 0 and the Modifier for kind 1.
     */
    @JvmField
    val label: Any
    @JvmField
    val text: String
    @JvmField
    val extra: Any
    @JvmField
    val leadingIcon: me.e_2
    @JvmField
    val trailingIcon: me.e_2
    @JvmField
    val enabled: Boolean
    /**
     * onClick holds an a_2 for kind 0 and the B.k_2 interaction for kind 1.
     */
    @JvmField
    val onClick: Any
    @JvmField
    val state: Any
    /**
     * modifier holds a k_2 in both kinds; for kind 1 it is onAction.
     */
    @JvmField
    val modifier: k_2
    @JvmField
    val flags: Int

    constructor(
        state: DetailState,
        enabled: Boolean,
        modifier: k_2,
        onClick: a_2,
        label: k_2,
        text: String,
        extra: a_2,
        leadingIcon: a_2,
        trailingIcon: a_2,
        flags: Int
    ) {
        kind = 0

        this.state = state
        this.enabled = enabled
        this.modifier = modifier
        this.onClick = onClick
        this.label = label
        this.text = text
        this.extra = extra
        this.leadingIcon = leadingIcon
        this.trailingIcon = trailingIcon
        this.flags = flags

    }

    constructor(
        field: InputFieldModel,
        enabled: Boolean,
        modifier: Modifier,
        interaction: B.k_2,
        focus: o_2,
        onValue: k_2,
        onAction: k_2,
        text: String,
        onDone: a_2,
        flags: Int
    ) {
        kind = 1
        this.state = field
        this.enabled = enabled
        this.label = modifier
        this.onClick = interaction
        this.extra = focus
        this.leadingIcon = onValue
        this.modifier = onAction
        this.text = text
        this.trailingIcon = onDone
        this.flags = flags
    }


    override fun invoke(p1: Any?, p2: Any?) {
        if (kind == 0) {
            val composer = p1 as Composer
            // Both branches set bit 0 of flags before W.d_2.a0, and p2 is never read.
            val changed = W.d_2.a0(this.flags or 1)
            qe.h_2.p(
                this.state as DetailState,
                this.enabled,
                this.modifier,
                this.onClick as a_2,
                this.label as k_2,
                this.text,
                this.extra as a_2,
                this.leadingIcon as a_2,
                this.trailingIcon as a_2,
                composer,
                changed
            )
        } else {
            val composer = p1 as Composer
            val changed = W.d_2.a0(this.flags or 1)
            // The argument order mirrors the kind 1 constructor, so a field swapped there must
            // also be swapped here.
            s0.a_2.g(
                this.state as InputFieldModel,
                this.enabled,
                this.label as Modifier,
                this.onClick as B.k_2,
                this.extra as o_2,
                this.leadingIcon as k_2,
                this.modifier,
                this.text,
                this.trailingIcon as a_2,
                composer,
                changed
            )
        }
    }
}

package w

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter

/** A float Animatable (the sheet's predictive-back progress) under its shrunk name. */
typealias d_2 = Animatable<Float, AnimationVector1D>

/** AnimationSpec under its shrunk name. */
typealias H_2 = AnimationSpec<*>

/** TargetBasedAnimation(spec, converter, initialValue, targetValue, initialVelocity). */
@Suppress("UNCHECKED_CAST")
fun e0_2(spec: Any?, converter: Any?, initialValue: Any?, targetValue: Any?, initialVelocity: Any?): Any =
    TargetBasedAnimation(
        spec as AnimationSpec<Any?>, converter as TwoWayConverter<Any?, androidx.compose.animation.core.AnimationVector>,
        initialValue, targetValue, initialVelocityVector = initialVelocity as androidx.compose.animation.core.AnimationVector?,
    )

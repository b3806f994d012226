/* kotlin-reflect's variance of a type (INVARIANT, IN_VARIANCE, OUT_VARIANCE), under the name that ComposeUtils imports. */
package variance

typealias TypeVariance = kotlin.reflect.jvm.internal.impl.types.Variance

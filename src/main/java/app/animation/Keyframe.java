/*
 * Describes one animation segment between a start value and an end value, and converts its frame
 * range into fractions of the owning composition's frame span. Both progress getters compute their
 * result on first use and store it in a cache field that starts at Float.MIN_VALUE. getEndProgress
 * builds on getStartProgress. Without a composition, a segment covers the whole timeline, from 0
 * to 1. A keyframe counts as static when it has no interpolator of any kind.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import b6.Composition;
import j6.KeyframeValue;

public class Keyframe {
    public final Composition composition;
    /**
     * Not final, unlike startValue, so it can be replaced after construction.
     */
    public Object endValue;
    /**
     * Null means the segment runs to the end of the composition, and getEndProgress then yields 1
     * whenever a composition is set.
     */
    public Float endFrame;
    public float endProgress;
    public int cachedEndColor;
    /**
     * Cached result of getEndProgress; Float.MIN_VALUE means it has not been computed yet.
     */
    public float endProgressCache;
    /**
     * Frame where this segment starts, in the same units as the composition's start and end
     * frames.
     */
    public final float startFrame;
    public final Interpolator interpolator;
    /**
     * The per-axis interpolators are set only by the constructors that take them; the
     * two-interpolator constructor leaves the single interpolator null.
     */
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final Object startValue;
    public float startProgress;
    /**
     * Cached result of getStartProgress, using the same Float.MIN_VALUE marker for "not yet
     * computed".
     */
    public float startProgressCache;
    public int cachedStartColor;
    /**
     * Both points begin as null in every constructor.
     */
    public PointF cachedStartPoint;
    public PointF cachedEndPoint;

    /**
     * Keyframe with a single interpolator and an explicit end frame; the per-axis interpolators
     * stay null.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        // Every constructor seeds these same fixed initial values into the progress, color and
        // cache fields before it stores its own arguments.
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.cachedStartColor = 784923401;
        this.cachedEndColor = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.cachedStartPoint = null;
        this.cachedEndPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Keyframe with separate x and y easing. endFrame is always null here, so getEndProgress
     * returns 1 whenever a composition is set.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.cachedStartColor = 784923401;
        this.cachedEndColor = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.cachedStartPoint = null;
        this.cachedEndPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Full form that sets both the shared interpolator and the per-axis interpolators, along with
     * an explicit end frame.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.cachedStartColor = 784923401;
        this.cachedEndColor = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.cachedStartPoint = null;
        this.cachedEndPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe: the end value is the start value, and there is no composition and no
     * interpolator. isStatic is therefore true, and progress covers 0 to 1.
     */
    public Keyframe(Object startValue) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.cachedStartColor = 784923401;
        this.cachedEndColor = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.cachedStartPoint = null;
        this.cachedEndPoint = null;
        this.composition = null;
        this.startValue = startValue;
        Object endValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        // Widest possible frame range; because composition is null, neither progress getter reads
        // these frames.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Keyframe between two KeyframeValue objects with no composition and no easing, so it also
     * counts as static.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.cachedStartColor = 784923401;
        this.cachedEndColor = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.cachedStartPoint = null;
        this.cachedEndPoint = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Fraction of the composition at which this segment ends. Example: a composition spanning
     * frames 0 to 100, with startFrame 25 and endFrame 50, gives a start progress of 0.25 and an
     * end progress of (50-25)/100 + 0.25 = 0.5.
     */
    public final float getEndProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        // Computed at most once, unless the result itself happens to equal the Float.MIN_VALUE
        // marker, in which case it is recomputed on each call.
        if (this.endProgressCache == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgressCache = 1.0f;
            } else {
                float startProgress = getStartProgress();
                // Adds this segment's length, as a share of the composition's span, to the start
                // progress. Unboxing endFrame here is guarded by the null check above. If the
                // composition's start and end frames are equal, the float division yields infinity
                // or NaN rather than throwing.
                this.endProgressCache = ((this.endFrame - this.startFrame) / (composition.endFrame - composition.startFrame)) + startProgress;
            }
        }
        return this.endProgressCache;
    }

    /**
     * Start fraction within the composition, computed as (startFrame - composition.startFrame) /
     * (composition span). For example, frame 25 in a composition spanning 0 to 100 gives 0.25.
     * With no composition the result is 0.
     */
    public final float getStartProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgressCache == Float.MIN_VALUE) {
            float frame = this.startFrame;
            float compositionStart = composition.startFrame;
            // Reads composition.startFrame once into a local and reuses it for both the offset and
            // the span.
            this.startProgressCache = (frame - compositionStart) / (composition.endFrame - compositionStart);
        }
        return this.startProgressCache;
    }

    /**
     * True only when none of the three interpolators was supplied, as with the constant and
     * KeyframeValue constructors.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}

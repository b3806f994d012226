/*
 * Builds, once at class load, two int tables indexed by enum ordinal, so switches over
 * ContentProviderType and EligibilityStatus can branch on small fixed numbers. OSN maps to 1 and
 * TOD to 2; ELIGIBLE maps to 1 and NOT_ELIGIBLE to 2; every other constant reads 0.
 */
package app.event;

import app1001.common.domain.model.isp.ContentProviderType;
import app1001.common.domain.model.subscription.EligibilityStatus;

// Ordinal lookup tables for switches over ContentProviderType and EligibilityStatus
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app1001$common$domain$model$isp$ContentProviderType;
    public static final int[] $SwitchMap$app1001$common$domain$model$subscription$EligibilityStatus;

    static {
        // The table is sized from values() at load time, so constants added later still index
        // inside the array and read 0.
        int[] providerTypes = new int[ContentProviderType.values().length];
        // NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            providerTypes[ContentProviderType.OSN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            providerTypes[ContentProviderType.TOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app1001$common$domain$model$isp$ContentProviderType = providerTypes;
        int[] eligibilityStatuses = new int[EligibilityStatus.values().length];
        try {
            eligibilityStatuses[EligibilityStatus.ELIGIBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eligibilityStatuses[EligibilityStatus.NOT_ELIGIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app1001$common$domain$model$subscription$EligibilityStatus = eligibilityStatuses;
    }
}

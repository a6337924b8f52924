/*
 * Builds a lookup table sized to OnboardingStep.values() and fills slots 0, 1 and 2 with 1, 2 and
 * 3; any slot left unset holds 0.
 */
package app.billing;

/**
 * Maps {@link OnboardingStep} ordinals to switch case labels.
 */
public abstract class OnboardingStepMapping {
    public static final int[] $SwitchMap$app$billing$OnboardingStep;

    static {
        int[] ordinals = new int[OnboardingStep.values().length];
        // Each store sits in its own try, so a NoSuchFieldError skips only that entry and leaves
        // it 0.
        try {
            OnboardingStep step = OnboardingStep.ONBOARDING;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            OnboardingStep step = OnboardingStep.ONBOARDING;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            OnboardingStep step = OnboardingStep.ONBOARDING;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$billing$OnboardingStep = ordinals;
    }
}

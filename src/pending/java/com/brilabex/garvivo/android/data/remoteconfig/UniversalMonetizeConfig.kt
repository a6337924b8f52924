package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each field to the JSON key in its SerializedName, not to the Kotlin property name.
 * A property can be renamed freely, but changing a key string stops that field from being read.
 * Every field is nullable because a key missing from the payload leaves the field null. Gson does
 * not enforce Kotlin non-null types, so a non-null type here would not stop null from being
 * stored. Any nested type Gson builds without running its Kotlin constructor gets no Kotlin
 * default values either, so a default there does not cover an absent key.
 */
data class UniversalMonetizeConfig (
    @SerializedName("testCohortName") val testCohortName: String?,
    @SerializedName("closingCrossOnboarding") val closingCrossOnboarding: PaywallCrossBtnColor?,
    @SerializedName("closingCrossInApp") val closingCrossInApp: PaywallCrossBtnColor?,
    @SerializedName("closingCrossNonPayers") val closingCrossNonPayers: PaywallCrossBtnColor?,
    @SerializedName("permissions") val permissions: PermissionsOnboarding?,
    @SerializedName("otherPlans") val otherPlans: OtherPlansPaywall?,
    @SerializedName("inappLocker") val inappLocker: InAppPaywallConfig?,
    @SerializedName("secondaryPaywallTimer") val secondaryPaywallTimer: SecondaryDiscountedPaywall?,
    @SerializedName("twoPlansWithIntroAndOtherPlans") val twoPlansWithIntroAndOtherPlans: TwoPlansWithIntro?,
    @SerializedName("blackFridayPaywall") val blackFridayPaywall: BlackFridayPaywall?
) {
    companion object {
        /**
         * Builds a new, fully populated instance with every section non-null on each call. The
         * cohort name is the literal "config_not_read", which lets this instance be told apart
         * from one parsed from a payload. The values are fixed in code and do not reflect any
         * payload.
         */
        fun sampleConfig(): UniversalMonetizeConfig {
            // Each Plan keeps its preselected id inside its own products list, so the preselected
            // entry is one of the listed products. The sale plan differs: its preselected id is
            // not in products and is carried separately as preselectedProduct, with its own badge.
            // The upsell ids under offer and the discount and limited-offer ids are plain strings
            // that appear in no products list. Keep these pairings in step when changing an id in
            // one place. otherPlans has salePlan = null while twoPlansWithIntroAndOtherPlans fills
            // it, so readers of either paywall must handle both cases. durationSeconds = 67 is 1
            // minute 7 seconds. Two of the three cross colours leave showCross out and take
            // whatever the PaywallCrossBtnColor constructor supplies.
            return UniversalMonetizeConfig(
                testCohortName = "config_not_read",
                closingCrossOnboarding = PaywallCrossBtnColor(
                    hexColor = "#000000",
                    alpha = 70,
                    showCross = true
                ),
                closingCrossInApp = PaywallCrossBtnColor(
                    hexColor = "#000000",
                    alpha = 100
                ),
                closingCrossNonPayers = PaywallCrossBtnColor(
                    hexColor = "#000000",
                    alpha = 100
                ),
                permissions = PermissionsOnboarding(
                    onboardingBluetooth = true,
                    onboardingPhoneCall = true,
                    onboardingPushNotifications = true,
                    inAppBluetooth = false,
                    inAppPhoneCall = true,
                    inAppPermanentLocPermissions = false,
                    secondaryPaywallBluetooth = false,
                    secondaryPaywallPushNotifications = false,
                    secondaryPaywallPhoneCall = false
                ),
                otherPlans = OtherPlansPaywall(
                    showClose = true,
                    isHardPaywall = false,
                    quickPaywall = true,
                    ctaBtnText = "Continue",
                    headerText = "Get real-time location of your loved ones",
                    secondPlan = OtherPlansPaywall.Plan(
                        title = "Full location history, AR & multiple zones for unlimited use",
                        preselected = "com.brilabex.family_weekly_withintroterpr",
                        products = listOf(
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                badge = "optimal"
                            ),
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family_weekly_withintroterpr",
                                badge = "most_popular"
                            ),
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.year5999ntterpr",
                                badge = "best_value"
                            )
                        )
                    ),
                    firstPlan = OtherPlansPaywall.Plan(
                        title = "Unlock basic App features to stay calm",
                        preselected = "com.brilabex.family.week999intro3dterpr",
                        products = listOf(
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                badge = "optimal"
                            ),
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.week999intro3dterpr",
                                badge = "most_popular"
                            ),
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.year5999ntterpr",
                                badge = "best_value"
                            )
                        )
                    ),
                    salePlan = null
                ),
                inappLocker = InAppPaywallConfig(
                    showClose = true,
                    isHardPaywall = false,
                    quickPaywall = false,
                    preselected = "com.brilabex.family_weekly_withintroterpr",
                    products = listOf(
                        InAppPaywallConfig.Product(
                            productId = "com.brilabex.family.monthlyterpr",
                            badge = "optimal"
                        ),
                        InAppPaywallConfig.Product(
                            productId = "com.brilabex.family_weekly_withintroterpr",
                            badge = "most_popular"
                        ),
                        InAppPaywallConfig.Product(
                            productId = "com.brilabex.family.year5999ntterpr",
                            badge = "best_value"
                        )
                    ),
                    offer = InAppPaywallConfig.Offer(
                        upsellProducts = listOf(
                            "com.brilabex.family.year3999nt",
                            "com.brilabex.family.year4999nt"
                        )
                    )
                ),
                secondaryPaywallTimer = SecondaryDiscountedPaywall(
                    durationSeconds = 67,
                    showClose = true,
                    discountProduct = "com.brilabex.family.year3999ntterpr"
                ),
                twoPlansWithIntroAndOtherPlans = TwoPlansWithIntro(
                    showClose = false,
                    isHardPaywall = false,
                    quickPaywall = true,
                    ctaBtnText = "Continue",
                    headerText = "Design Your Trial",
                    secondPlan = TwoPlansWithIntro.Plan(
                        title = "Full location history, AR & multiple zones for unlimited use",
                        preselected = "com.brilabex.family_weekly_withintroterpr",
                        products = listOf(
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                badge = "optimal"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family_weekly_withintroterpr",
                                badge = "most_popular"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.year5999ntterpr",
                                badge = "best_value"
                            )
                        )
                    ),
                    firstPlan = TwoPlansWithIntro.Plan(
                        title = "Unlock basic App features to stay calm",
                        preselected = "com.brilabex.family.week999intro3dterpr",
                        products = listOf(
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                badge = "optimal"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.week999intro3dterpr",
                                badge = "most_popular"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.year5999ntterpr",
                                badge = "best_value"
                            )
                        )
                    ),
                    salePlan = TwoPlansWithIntro.WelcomePlan(
                        title = "Choose the plan that works for your family",
                        preselected = "com.brilabex.family_weekly_withintroterpr",
                        preselectedProduct = TwoPlansWithIntro.Product(
                            productId = "com.brilabex.family_weekly_withintroterpr",
                            badge = "best_value"
                        ),
                        products = listOf(
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family_weeklynt",
                                badge = "optimal"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                badge = "most_popular"
                            )
                        )
                    )
                ),
                blackFridayPaywall = BlackFridayPaywall(
                    showPaywallImmediately = false,
                    limitedOfferProduct = "com.brilabex.family.year2999ntterprbf26"
                )
            )
        }
    }
}

/*
 * Describes the monetization section of a remote config as one Gson-mapped data class, and also
 * builds a fixed sample of it. Each property is bound by @SerializedName to a JSON key spelled the
 * same as the property, so renaming a property in Kotlin leaves the wire key unchanged. The
 * companion's sampleConfig assembles a full instance by hand from nested config types that are
 * declared elsewhere in the package. Parsed and sample instances have the same shape, so code that
 * reads either kind goes through the same ten nullable properties.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are nullable. When Gson parses JSON that lacks a key, it leaves that property
 * null, so every reader must handle null for each paywall, cross colour and permissions block on
 * its own. A key that is present but has a shape that does not match its nested type makes the
 * parse fail rather than turn into null. As a data class, two configs are equal only when all ten
 * properties are equal, which in turn rests on how the nested types define equality. The copy
 * function can swap a single section, such as inappLocker, and leave the other nine as they are.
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
    /**
     * Holds sampleConfig so it can be called as UniversalMonetizeConfig.sampleConfig() without an
     * existing instance.
     */
    companion object {
        fun sampleConfig(): UniversalMonetizeConfig {
            // Each Plan keeps its preselected id inside its own products list, so the preselected
            // entry is one of the listed products. The sale plan differs: its preselected id is
            // not in products and is carried separately as trialProduct, with its own badge.
            // The upsell ids under offer and the discount and limited-offer ids are plain strings
            // that appear in no products list. Keep these pairings in step when changing an id in
            // one place. otherPlans has welcome = null while twoPlansWithIntroAndOtherPlans fills
            // it, so readers of either paywall must handle both cases.
            // Two of the three cross colours leave clickable out and take
            // whatever the PaywallCrossBtnColor constructor supplies.
            return UniversalMonetizeConfig(
                testCohortName = "config_not_read",
                closingCrossOnboarding = PaywallCrossBtnColor(
                    color = "#000000",
                    opacity = 70,
                    clickable = true
                ),
                closingCrossInApp = PaywallCrossBtnColor(
                    color = "#000000",
                    opacity = 100
                ),
                closingCrossNonPayers = PaywallCrossBtnColor(
                    color = "#000000",
                    opacity = 100
                ),
                permissions = PermissionsOnboarding(
                    enabled = true,
                    reviews = true,
                    notifications = true,
                    crossPlatform = false,
                    locationHistory = true,
                    privacyJoinCircle = false,
                    welcomeStayClose = false,
                    weeklyLocationSummary = false,
                    resultPreview = false
                ),
                otherPlans = OtherPlansPaywall(
                    enabled = true,
                    trialToggleEnabled = false,
                    showAuthorizedText = true,
                    btnText = "Continue",
                    title = "Get real-time location of your loved ones",
                    pro = OtherPlansPaywall.Plan(
                        subtitle = "Full location history, AR & multiple zones for unlimited use",
                        preselected = "com.brilabex.family_weekly_withintroterpr",
                        products = listOf(
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                title = "optimal"
                            ),
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family_weekly_withintroterpr",
                                title = "most_popular"
                            ),
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.year5999ntterpr",
                                title = "best_value"
                            )
                        )
                    ),
                    base = OtherPlansPaywall.Plan(
                        subtitle = "Unlock basic App features to stay calm",
                        preselected = "com.brilabex.family.week999intro3dterpr",
                        products = listOf(
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                title = "optimal"
                            ),
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.week999intro3dterpr",
                                title = "most_popular"
                            ),
                            OtherPlansPaywall.Product(
                                productId = "com.brilabex.family.year5999ntterpr",
                                title = "best_value"
                            )
                        )
                    ),
                    welcome = null
                ),
                inappLocker = InAppPaywallConfig(
                    enabled = true,
                    lockInvite = false,
                    showBanner = false,
                    preselected = "com.brilabex.family_weekly_withintroterpr",
                    products = listOf(
                        InAppPaywallConfig.Product(
                            productId = "com.brilabex.family.monthlyterpr",
                            title = "optimal"
                        ),
                        InAppPaywallConfig.Product(
                            productId = "com.brilabex.family_weekly_withintroterpr",
                            title = "most_popular"
                        ),
                        InAppPaywallConfig.Product(
                            productId = "com.brilabex.family.year5999ntterpr",
                            title = "best_value"
                        )
                    ),
                    offer = InAppPaywallConfig.Offer(
                        products = listOf(
                            "com.brilabex.family.year3999nt",
                            "com.brilabex.family.year4999nt"
                        )
                    )
                ),
                secondaryPaywallTimer = SecondaryDiscountedPaywall(
                    discount = 67,
                    enabled = true,
                    productId = "com.brilabex.family.year3999ntterpr"
                ),
                twoPlansWithIntroAndOtherPlans = TwoPlansWithIntro(
                    enabled = false,
                    trialToggleEnabled = false,
                    showAuthorizedText = true,
                    btnText = "Continue",
                    title = "Design Your Trial",
                    pro = TwoPlansWithIntro.Plan(
                        subtitle = "Full location history, AR & multiple zones for unlimited use",
                        preselected = "com.brilabex.family_weekly_withintroterpr",
                        products = listOf(
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                title = "optimal"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family_weekly_withintroterpr",
                                title = "most_popular"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.year5999ntterpr",
                                title = "best_value"
                            )
                        )
                    ),
                    base = TwoPlansWithIntro.Plan(
                        subtitle = "Unlock basic App features to stay calm",
                        preselected = "com.brilabex.family.week999intro3dterpr",
                        products = listOf(
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                title = "optimal"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.week999intro3dterpr",
                                title = "most_popular"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.year5999ntterpr",
                                title = "best_value"
                            )
                        )
                    ),
                    welcome = TwoPlansWithIntro.WelcomePlan(
                        subtitle = "Choose the plan that works for your family",
                        preselected = "com.brilabex.family_weekly_withintroterpr",
                        trialProduct = TwoPlansWithIntro.Product(
                            productId = "com.brilabex.family_weekly_withintroterpr",
                            title = "best_value"
                        ),
                        products = listOf(
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family_weeklynt",
                                title = "optimal"
                            ),
                            TwoPlansWithIntro.Product(
                                productId = "com.brilabex.family.monthlyterpr",
                                title = "most_popular"
                            )
                        )
                    )
                ),
                blackFridayPaywall = BlackFridayPaywall(
                    enabled = false,
                    productId = "com.brilabex.family.year2999ntterprbf26"
                )
            )
        }
    }
}

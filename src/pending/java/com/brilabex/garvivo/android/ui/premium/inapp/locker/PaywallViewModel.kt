/*
 * Builds the locker paywall's screen state from the remote in-app paywall config and billing data,
 * and reports analytics for it. The constructor does this in a fixed order. It first starts a
 * background watch on premium state that emits OpenDashboard through the action channel. It then
 * turns each configured product into a Subscription with a title, price lines, badge and discount,
 * and publishes them in UiState. Last, it logs a screen view. Afterwards trackClick logs clicks
 * with the same placement, referer and tracking key.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.text.PricePeriodFormatter
import app.ui.text.UiText
import closecross.CloseCrossButtonManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import app.analytics.events.AccessLevel
import analytics.Analytics
import app.analytics.events.LinkClickEvent
import app.analytics.events.ScreenViewEvent
import tracking.TrackingSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaywallViewModel(
	savedStateHandle: SavedStateHandle,
) : ViewModel() {
	/**
	 * The entry source comes from the saved-state key "referer"; when it is absent the screen
	 * counts as LOCK access.
	 */
	private val source = savedStateHandle.get<AccessLevel>("referer") ?: AccessLevel.LOCK

	private val productInfo = BillingManager
	/**
	 * The lowercased enum name, computed on first use and sent as the analytics referer; for
	 * example LOCK becomes "lock".
	 */
	private val refererProvider = lazy {
		source.name.lowercase()
	}
	private val uiState = MutableStateFlow(UiState())
	val uiStateFlow = uiState.asStateFlow()

	/**
	 * With default capacity the channel is rendezvous, so send suspends until a collector takes
	 * the action, and receiveAsFlow hands each action to only one collector.
	 */
	private val actionChannel = Channel<PaywallAction>()
	val actions: Flow<PaywallAction> = actionChannel.receiveAsFlow()

	private val placement = "locker"
	private val referer get() = refererProvider.value
	/**
	 * Read once at construction, so every event logged by this instance carries the same key.
	 */
	private val trackingKey = TrackingSession.key

	init {
		viewModelScope.launch(Dispatchers.IO) {
			// Runs on IO for as long as viewModelScope lives; every true emission sends another
			// OpenDashboard, and false is ignored.
			productInfo.premiumState.collect { isPremium ->
				if (isPremium) {
					actionChannel.send(PaywallAction.OpenDashboard(isPremium = true))
				}
			}
		}

		val config =
			RemoteConfigProvider
				.instance
				.inAppPaywallConfig

		// A missing config or an empty product list goes to the else branch, which sets no
		// subscriptions and no preselection.
		if (config != null && config.products.isNotEmpty()) {
			// The highest per-unit price among all configured products, used as the baseline for
			// every discount.
			val maxPrice = config.products.maxOfOrNull { product ->
				productInfo.getPricePerUnitMicros(product.productId)
			}

			// Products are kept in config order; unknown titles get the best_value badge, and only
			// most_popular later sets isPopular.
			val subscriptionsItems =
				config.products.map { product ->
					val badge =
						when (product.title) {
							"optimal" -> R.string.optimal
							"most_popular" -> R.string.most_popular
							else -> R.string.best_value
						}

					val productId = product.productId
					val price = productInfo.getCheapestFormattedPrice(productId)
					val freeTrialPeriod = productInfo.getFreeTrialPeriod(productId)
					// A non-empty cheapest price marks an intro offer. It is checked before the
					// free trial, so a product with both goes through the intro branch.
					val hasIntro = price.isNotEmpty()
					val formatter = PricePeriodFormatter()

					val formattedPrice =
						productInfo.getFormattedPrice(productId)
					val isWeekly =
						productInfo.isWeeklyProduct(productId)

					// One-week price text derived from the full price and the most expensive
					// billing period; every branch uses it.
					val weeklyPrice = UiText.DynamicString(
						value =
							App.kodein.getString(
								R.string.one_week_price,
								formatter.perUnitPrice(
									priceAmountMicros =
										productInfo.getPriceAmountMicros(
											productId,
										),
									formattedPrice = formattedPrice,
									billingPeriod =
										productInfo.getMostExpensiveBillingPeriod(
											productId,
										),
								),
							),
					)

					val duration: UiText
					val price_: UiText?
					val weekly: UiText
					// The intro and free-trial branches differ only in the title. Both show "then"
					// text for the regular price: on the price line for non-weekly products, and
					// on the weekly line for weekly ones, whose price line stays null.
					if (hasIntro) {
						val (count, unit) =
							formatter.parsePeriod(
								App.kodein,
								productInfo.getCheapestBillingPeriod(productId),
							) ?: Pair<Int?, String?>(null, null)
						duration =
							UiText.ResourceString(
								R.string.intro_offer_price,
								"$count $unit",
								productInfo.getCheapestFormattedPrice(productId),
							)

						val (_, periodUnit) =
							formatter.parsePeriod(
								App.kodein,
								productInfo.getMostExpensiveBillingPeriod(productId),
							) ?: Pair<Int?, String?>(
								null,
								null,
							)
						// Joins the full formatted price and the unit of the most expensive period
						// with a slash.
						val pricePer = "$formattedPrice/$periodUnit"

						price_ =
							if (!isWeekly) {
								UiText.ResourceString(R.string.then_value, pricePer)
							} else {
								null
							}

						weekly =
							if (isWeekly) {
								UiText.ResourceString(R.string.then_value, weeklyPrice.value)
							} else {
								weeklyPrice
							}
					} else if (freeTrialPeriod.isNotEmpty()) {
						val (count, unit) =
							formatter.parsePeriod(
								App.kodein,
								freeTrialPeriod,
							) ?: Pair<Int?, String?>(null, null)
						duration =
							UiText.ResourceString(R.string.free_for, "$count $unit")

						val (_, periodUnit) =
							formatter.parsePeriod(
								App.kodein,
								productInfo.getMostExpensiveBillingPeriod(productId),
							) ?: Pair<Int?, String?>(
								null,
								null,
							)
						val pricePer = "$formattedPrice/$periodUnit"

						price_ =
							if (!isWeekly) {
								UiText.ResourceString(R.string.then_value, pricePer)
							} else {
								null
							}

						weekly =
							if (isWeekly) {
								UiText.ResourceString(R.string.then_value, weeklyPrice.value)
							} else {
								weeklyPrice
							}
					} else {
						// Without an intro or a trial, the title is the plain billing period and
						// non-weekly products show the bare formatted price.
						val (count, unit) =
							formatter.parsePeriod(
								App.kodein,
								productInfo.getMostExpensiveBillingPeriod(productId),
							) ?: Pair<Int?, String?>(null, null)
						duration =
							UiText.DynamicString(
								"$count $unit",
							)
						price_ =
							if (!isWeekly) {
								UiText.DynamicString(formattedPrice)
							} else {
								null
							}
						weekly = weeklyPrice
					}

					val pricePerUnitMicros =
						productInfo.getPricePerUnitMicros(product.productId)

					// Discount relative to the most expensive per-unit price among the offered products
					val percent =
						if (maxPrice != null) {
							// The percentage is truncated. For example, a maximum of 10,000,000
							// and this product at 7,333,333 micros give 73.33, truncated to 73, so
							// the discount is 27. The most expensive product always gets 0.
							100 -
								(pricePerUnitMicros.toFloat() / maxPrice.toFloat() * 100).toInt()
						} else {
							null
						}

					Subscription(
						productId = product.productId,
						title = duration,
						price = price_,
						weeklyPrice = weekly,
						badge = UiText.ResourceString(badge),
						discount = percent,
						isPopular = badge == R.string.most_popular,
					)
				}

			// In both branches the close button gets its color and is clickable; the preselected
			// product id comes straight from the config.
			uiState.update { current ->
				current.copy(
					closeColor = CloseCrossButtonManager.getInAppCloseColor(),
					isCloseClickable = true,
					selectedSubscription = config.preselected,
					subscriptions = subscriptionsItems,
				)
			}
		} else {
			uiState.update {
				it.copy(
					closeColor = CloseCrossButtonManager.getInAppCloseColor(),
					isCloseClickable = true,
					selectedSubscription = "",
					subscriptions = emptyList(),
				)
			}
		}

		// The screen view is logged only after the state is set, with the fixed screen type inapp
		// and the placement locker.
		Analytics.track(
			ScreenViewEvent(
				"inapp".lowercase(),
				placement,
				referer,
				trackingKey,
			),
		)
	}

	/**
	 * Logs a link click with the caller's element id, plus the same placement, referer and
	 * tracking key as the screen view.
	 */
	fun trackClick(elementId: String) {
		Analytics.track(
			LinkClickEvent(
				"inapp".lowercase(),
				placement,
				referer,
				elementId,
				trackingKey,
			),
		)
	}

	/**
	 * Input from the UI when the user picks a product by its id.
	 */
	sealed class PaywallEvent {
		data class SubscriptionSelected(
			val productId: String,
		) : PaywallEvent()
	}

	/**
	 * One-shot outputs delivered through actions; OpenDashboard is sent whenever premium state
	 * reports true.
	 */
	sealed class PaywallAction {
		data class LaunchBillingFlow(
			val productId: String,
		) : PaywallAction()

		data class OpenDashboard(
			val isPremium: Boolean,
		) : PaywallAction()
	}

	/**
	 * The defaults show no close color, a clickable close button, nothing selected and no products
	 * until init replaces them.
	 */
	data class UiState(
		val closeColor: Color? = null,
		val isCloseClickable: Boolean = true,
		val selectedSubscription: String = "",
		val subscriptions: List<Subscription> = emptyList(),
	)

	/**
	 * discount stays null when no maximum price exists, and isPopular marks only the most_popular
	 * badge.
	 */
	data class Subscription(
		val productId: String,
		val title: UiText,
		val price: UiText?,
		val weeklyPrice: UiText,
		val badge: UiText,
		val discount: Int? = null,
		val pricePerPeriod: UiText? = null,
		val isPopular: Boolean = false,
	)
}

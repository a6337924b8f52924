/*
 * Builds a two-plan paywall screen. onCreateView inflates the layout, reads the referer argument
 * and wires click handlers built as gn3 instances with indices 0 to 7. It also fills the comments
 * pager and the benefits list. onViewCreated then starts four subscriptions whose results go to
 * hn3 instances with indices 0 to 4. selectPlan keeps the two checkboxes exclusive and records the
 * chosen product, which getSelectedProduct reads back.
 */
package com.brilabex.garvivo.android.ui.premium.twooptions

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.facebook.soloader.as3
import com.facebook.soloader.ch
import com.facebook.soloader.du2
import com.facebook.soloader.ex0
import com.facebook.soloader.fn3
import com.facebook.soloader.gn3
import com.facebook.soloader.hn3
import com.facebook.soloader.m72
import com.facebook.soloader.nd2
import com.facebook.soloader.ug
import com.facebook.soloader.xk0
import com.facebook.soloader.z5
import com.facebook.soloader.zx
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.views.AnimationDialog
import io.reactivex.schedulers.Schedulers

class TwoOptionsPaywallFragment : Fragment() {

    lateinit var twelveWeeksTitle : TextView
    lateinit var twelveWeeksPrice : TextView
    lateinit var oneWeekPrice : TextView

    lateinit var twelveWeeksCheckbox: AppCompatCheckBox
    lateinit var oneWeekCheckbox: AppCompatCheckBox

    /**
     * Stays null until selectPlan runs, and getSelectedProduct then substitutes
     * PREMIUM_QUARTERLY_NT.
     */
    private var selectedProduct: ch.b? = null

    /**
     * Released only in onDestroy, so anything added here outlives the view.
     */
    val disposables = zx()

    /**
     * Replaced in onViewCreated and released in onDestroyView, so each new view starts with an
     * empty container.
     */
    private var viewDisposables = zx()

    lateinit var animationDialog: AnimationDialog

    lateinit var benefitsView: RecyclerView
    lateinit var benefitsAdapter: ug

    /**
     * Defaults to ONBOARDING and is replaced only when arguments exist.
     */
    var referer = xk0.ONBOARDING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new dialog is created for each view, so setAnimationVisible works on the dialog of the
        // current view.
        animationDialog = AnimationDialog()
        val rootView = LayoutInflater.from(context).inflate(R.layout.fragment_premium_two_options_paywall, container,false)

        if(arguments != null){
            // When arguments exist they must hold an xk0 under EXTRA_REFERER, because the non-null
            // cast throws on a missing value.
            referer = arguments!!.getSerializable(PremiumActivity.EXTRA_REFERER) as xk0
        }

        rootView.findViewById<Button>(R.id.btn_buy).setOnClickListener(gn3(this, 0))
        val iv_close = rootView.findViewById<ImageView>(R.id.iv_close)

        iv_close.setOnClickListener(gn3(this, 1))

        val premium = du2.c

        // INVISIBLE rather than GONE keeps the button's space, so the surrounding views do not
        // shift when it is hidden.
        if (premium.e()) {
            iv_close.visibility = View.INVISIBLE
        } else {
            iv_close.visibility = View.VISIBLE
        }

        twelveWeeksTitle = rootView.findViewById(R.id.tv_twelve_weeks)
        twelveWeeksPrice = rootView.findViewById(R.id.tv_twelve_weeks_price)
        oneWeekPrice = rootView.findViewById(R.id.tv_one_week_price)

        twelveWeeksCheckbox = rootView.findViewById(R.id.twelve_weeks_checkbox)
        oneWeekCheckbox = rootView.findViewById(R.id.one_week_checkbox)

        oneWeekCheckbox.setOnClickListener(gn3(this, 2))

        twelveWeeksCheckbox.setOnClickListener(gn3(this, 3))


        // The background images get their own listeners, with indices 4 and 5, next to the
        // checkboxes' 2 and 3.
        rootView.findViewById<ImageView>(R.id.bg_twelve_weeks).setOnClickListener(gn3(this, 4))

        rootView.findViewById<ImageView>(R.id.bg_one_week).setOnClickListener(gn3(this, 5))

        // open terms and conditions
        val termsOfUse = rootView.findViewById<TextView>(R.id.terms_of_use)
        // LinkMovementMethod makes link spans in the text clickable, and the transparent highlight
        // hides the colour shown while a link is pressed.
        termsOfUse?.movementMethod = LinkMovementMethod.getInstance()
        if (termsOfUse != null) {
            termsOfUse.highlightColor = Color.TRANSPARENT
        }
        termsOfUse.setOnClickListener(gn3(this, 6))
        // Replaces the text with an underlined spanned copy, so this must run after the text is
        // set.
        underlineText(termsOfUse)

        val policy = rootView.findViewById<TextView>(R.id.policy)
        policy?.movementMethod = LinkMovementMethod.getInstance()
        if (policy != null) {
            policy.highlightColor = Color.TRANSPARENT
        }
        if (policy != null) {
            policy.setOnClickListener(gn3(this, 7))
        }
        underlineText(policy)

        val viewpager = rootView.findViewById<com.brilabex.garvivo.android.views.infititypager.InfiniteViewPager>(R.id.viewpager_comments)

        // A constructor reference to fn3 is applied to the array of every as3 value to build the
        // pager adapter.
        val adapterType = ::fn3

        val pagerAdapterArgs = as3.values()

        val adapter: PagerAdapter = (adapterType)(pagerAdapterArgs)

        // The margin stays 0 when there is no context. With a pageMargin of 33 px, for example,
        // the pager gets 33 px side padding and 16 px between pages, because the integer division
        // drops the remainder.
        var marginSize = 0
        if (context != null && context?.resources != null) {
            marginSize = context!!.resources.getDimensionPixelSize(R.dimen.pageMargin)
        }

        viewpager.adapter = adapter
        viewpager.setPadding(marginSize, 0, marginSize, 0)
        viewpager.pageMargin = marginSize / 2
        // Turning clipping off lets the neighbouring pages show inside the side padding.
        viewpager.clipToPadding = false

        fun redeemAction() {
            (activity as PremiumActivity).openRedeem()
        }

        // benefits
        benefitsView = rootView.findViewById(R.id.benefits)
        benefitsView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        benefitsAdapter = ug(requireContext())
        benefitsView.adapter = benefitsAdapter

        // Each entry of premium.g()?.a goes through nd2.k.a, and null results are dropped. If g()
        // or its a is null, the adapter receives an empty list.
        val benefitsTexts = premium.g()?.a?.mapNotNull { nd2.k.a(it) } ?: listOf()
        benefitsAdapter.q(benefitsTexts)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        twelveWeeksTitle.text = getString(R.string.twelve_weeks)
        // All four subscriptions go into viewDisposables so that onDestroyView can release them together.
        viewDisposables = zx()
        // The first two subscriptions watch the two quarterly products and send errors to ex0.e.
        // The third, on ch.l(), has its own error handler, hn3 index 3. The fourth wraps ch.d.s()
        // in m72 and applies no scheduler calls.
        viewDisposables.e(
                ch.k(ch.b.PREMIUM_QUARTERLY_NT).r()
                        .q(Schedulers.io())
                        .l(z5.a())
                        .o(hn3(this, 0), ex0.e),
                ch.k(ch.b.PREMIUM_QUARTERLY_WEEKLY).r()
                        .l(z5.a())
                        .q(Schedulers.io())
                        .o(hn3(this, 1), ex0.e),
                ch.l()
                        .l(z5.a())
                        .q(Schedulers.io())
                        .o(hn3(this, 2), hn3(this, 3)),
                m72(ch.d.s())
                        .o(hn3(this, 4), ex0.e)
        )
    }

    override fun onDestroyView() {
        // Subscriptions are released before the base class tears the view down, so no callback
        // touches destroyed views.
        viewDisposables.f()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.f()
    }
    /**
     * Open url
     */
    fun openUrl(url: String) {
        // When no app can handle the URL, nothing happens. Any exception shows a toast, including
        // the one thrown by !! when the fragment has no activity.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            if (browserIntent.resolveActivity(activity?.packageManager!!) != null) {
                startActivity(browserIntent)
            }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Index 1 selects PREMIUM_QUARTERLY_WEEKLY and checks only the one-week box. Index 2 selects
     * PREMIUM_QUARTERLY_NT and checks only the twelve-week box. Any other index changes nothing.
     */
    fun selectPlan(index: Int) {
        when (index) {
            1 -> {
                selectedProduct = ch.b.PREMIUM_QUARTERLY_WEEKLY
                oneWeekCheckbox.isChecked = true
                twelveWeeksCheckbox.isChecked = false
            }
            2 -> {
                selectedProduct = ch.b.PREMIUM_QUARTERLY_NT
                oneWeekCheckbox.isChecked = false
                twelveWeeksCheckbox.isChecked = true
            }
        }
    }

    fun underlineText(view: TextView) {
        val content = SpannableString(view.text)
        // The span covers the whole text, from 0 to its length, with no span flags.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        view.text = content
    }

    /* Shows the animation dialog if it is not added yet, otherwise dismisses it */
    fun setAnimationVisible(visible: Boolean) {
        if (visible && !animationDialog.D()) {
            val activity = activity
            // Container id 0 adds the dialog fragment without placing it in a view container.
            activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.add(0, animationDialog, "AnimationDialog")
                    ?.commit()
            // Runs the queued add right away, so a later call sees the dialog as added.
            activity?.supportFragmentManager?.executePendingTransactions()
        } else {
            animationDialog.D0()
        }
    }

    fun getSelectedProduct(): ch.b {
        // Falls back to PREMIUM_QUARTERLY_NT when no plan was chosen, which matches the plan whose
        // price fills the twelve-week row.
        return selectedProduct ?: ch.b.PREMIUM_QUARTERLY_NT
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}

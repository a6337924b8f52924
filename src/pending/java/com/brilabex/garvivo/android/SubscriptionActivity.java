/*
 * Runs the premium purchase screen: a five-page swipeable feature tour kept in step with a row of
 * radio buttons, plus either purchase and voucher controls or, for already subscribed users, the
 * current expiry. When the user is not subscribed, onCreate binds the Play Store in-app billing
 * service, and once it connects queryIab restores existing purchases and loads prices into the two
 * buy buttons. Buying, restoring and redeeming a voucher all end in a SubscribeRequest sent to the
 * server, and the stored expiry is updated from the SubscribeResponse. Both the skus and
 * iabService are set only on the not-subscribed path, which is the only path that shows the buy
 * controls.
 */
package com.brilabex.garvivo.android;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Log;
import com.brilabex.garvivo.android.views.ViewPagerDuration;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.SubscribeRequest;
import com.brilabex.garvivo.common.api.SubscribeResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONObject;

public class SubscriptionActivity extends BaseActivity implements Api.Listener, ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra holding the tour page (0 to 4) to scroll to shortly after opening; missing
     * means page 0.
     */
    public static final String EXTRA_PAGE = "com.brilabex.garvivo.android.SubscriptionActivity.EXTRA_PAGE";

    /**
     * Must match the number of SubscriptionFragment page constants and radio buttons handled in
     * onPageSelected and onCheckedChanged.
     */
    private static final int FRAGMENT_COUNT = 5;

    private static final int REQUEST_BUY = 1;

    private View layout_buy;
    private View layout_info;
    private Button button_subscribe_subs;
    private Button button_subscribe_life;
    private View progress_subscribe_subs;
    private View progress_subscribe_life;
    private EditText editText_voucherCode;
    private Button button_applyVoucher;
    private View layout_congratulations;
    private ViewPagerDuration view_pager;
    private RadioButton radioBtn_premium;
    private RadioButton radioBtn_history;
    private RadioButton radioBtn_zones;
    private RadioButton radioBtn_real_time;
    private RadioButton radioBtn_flight;

    private TextView textView_validDate;

    /**
     * Billing binder, non-null only between onServiceConnected and onServiceDisconnected or
     * onDestroy.
     */
    private IInAppBillingService iabService;
    /**
     * Stays null when the user was already subscribed at creation, which is how onDestroy knows
     * whether to unbind.
     */
    private ServiceConnection iabServiceConnection;
    /**
     * Sku ids for the yearly subscription ("subs" type) and the one-off lifetime item ("inapp"
     * type), used for restoring, pricing and buying.
     */
    private String skuSubs;
    private String skuLife;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        layout_buy = findViewById(R.id.layout_buy);
        textView_validDate = (TextView) findViewById(R.id.textView_validDate);
        layout_info = findViewById(R.id.layout_info);
        button_subscribe_subs = (Button) findViewById(R.id.button_subscribe_subs);
        button_subscribe_life = (Button) findViewById(R.id.button_subscribe_life);
        progress_subscribe_subs = findViewById(R.id.progress_subscribe_subs);
        progress_subscribe_life = findViewById(R.id.progress_subscribe_life);
        editText_voucherCode = (EditText) findViewById(R.id.editText_voucherCode);
        button_applyVoucher = (Button) findViewById(R.id.button_applyVoucher);
        // Keeps the voucher text as upper-case hex in groups of four joined by dashes while the
        // user types.
        editText_voucherCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // First pass: the text counts as formatted when every fifth character (index 4, 9,
                // 14...) is a dash and all others are 0-9 or A-F.
                boolean isFormatted = true;
                int position = editText_voucherCode.getSelectionEnd();

                for (int i = 0; i < s.length() && isFormatted; i++) {
                    char c = s.charAt(i);
                    if (i % 5 == 4 && c != '-') {
                        isFormatted = false;
                    }
                    if (i % 5 != 4 && ((c < '0' || c > '9') && (c < 'A' || c > 'F'))) {
                        isFormatted = false;
                    }
                }

                // Replacing the text below fires this watcher again; the rebuilt text passes the
                // check above, so the second call stops here.
                if (isFormatted) return; // avoid recursion

                // Rebuild from hex digits only, adding a dash after every fourth kept digit unless
                // that digit is the last input character, and shifting the cursor to match.
                // Example: "abcd1" with the cursor at 5 keeps a,b,c,d, adds a dash (cursor 6),
                // then 1, giving "ABCD-1" with the cursor at 6.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (Character.digit(s.charAt(i), 16) != -1) {
                        sb.append(s.charAt(i));
                        if (sb.length() % 5 == 4 && i < s.length() - 1) {
                            if (sb.length() < position) position++;
                            sb.append('-');
                        }
                    } else {
                        // A dropped character before the cursor moves the cursor one place left.
                        if (i < position) position--;
                    }
                }

                editText_voucherCode.getText().replace(0, editText_voucherCode.getText().length(), sb.toString().toUpperCase(), 0, sb.length());
                // Clamped so the cursor never passes the end of the rebuilt text.
                editText_voucherCode.setSelection(Math.min(position, editText_voucherCode.getText().length()));
            }
        });
        layout_congratulations = findViewById(R.id.layout_congratulations);
        view_pager = (ViewPagerDuration) findViewById(R.id.view_pager);
        view_pager.setAdapter(new PremiumAdapter(getSupportFragmentManager()));
        view_pager.addOnPageChangeListener(SubscriptionActivity.this);
        // Slows the pager's scroll animation by the given factor so the delayed jump below is
        // visible.
        view_pager.setScrollDurationFactor(2.5);
        // Waits one second before scrolling to the requested page, so the user sees the slide from
        // the first page.
        new Handler().postDelayed(() -> view_pager.setCurrentItem(getIntent().getIntExtra(EXTRA_PAGE, 0), true), 1000);

        radioBtn_premium = (RadioButton) findViewById(R.id.radioBtn_premium);
        radioBtn_history = (RadioButton) findViewById(R.id.radioBtn_history);
        radioBtn_zones = (RadioButton) findViewById(R.id.radioBtn_zones);
        radioBtn_real_time = (RadioButton) findViewById(R.id.radioBtn_real_time);
        radioBtn_flight = (RadioButton) findViewById(R.id.radioBtn_flight);

        // All five radios share one listener; onCheckedChanged maps the button back to a page
        // index.
        radioBtn_premium.setOnCheckedChangeListener(SubscriptionActivity.this);
        radioBtn_history.setOnCheckedChangeListener(SubscriptionActivity.this);
        radioBtn_zones.setOnCheckedChangeListener(SubscriptionActivity.this);
        radioBtn_real_time.setOnCheckedChangeListener(SubscriptionActivity.this);
        radioBtn_flight.setOnCheckedChangeListener(SubscriptionActivity.this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getStorage().isSubscribed()) {
            layout_info.setVisibility(View.VISIBLE);

            // A stored expiry equal to this fixed value is shown as lifetime access instead of a
            // date.
            if (getStorage().getSubscriptionExpires() == 30000000000000L) {
                textView_validDate.setText(getString(R.string.subscription_validUntil2_Lifetime));
            } else {
                String date = getApp().formatDate(new Date(getStorage().getSubscriptionExpires()));
                // The string resource uses a "%1$@" placeholder, replaced here with the formatted
                // expiry date.
                textView_validDate.setText(getString(R.string.subscription_validUntil2).replaceAll("%1\\$@", date));
            }
        } else {
            layout_buy.setVisibility(View.VISIBLE);
            // Japanese locales use a fixed yearly sku; others take the yearly and lifetime ids
            // from the stored login response.
            skuSubs = Locale.getDefault().getLanguage().equalsIgnoreCase("ja") ? "com.brilabex.family.premium_yearly.jp" : getStorage().getApiLoginResponse().SubscriptionIdPremiumYear;
            skuLife = getStorage().getApiLoginResponse().SubscriptionIdPremiumLife;

            // Progress stays on until the sku details task in queryIab finishes.
            showProgress(true);

            iabServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    iabService = IInAppBillingService.Stub.asInterface(service);
                    // Prices and restores can only be queried once the binder is available, so
                    // queryIab starts here.
                    queryIab();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    iabService = null;
                }
            };

            // An explicit package is set on the bind intent; BIND_AUTO_CREATE starts the billing
            // service if it is not running.
            bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), iabServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbind only if onCreate bound, which happened only for non-subscribed users.
        if (iabServiceConnection != null) {
            unbindService(iabServiceConnection);
        }
        iabService = null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Handles the result of the buy flow started in onButtonSubscribe with request code 1001.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // A missing RESPONSE_CODE reads as 0, which is treated as success.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            if (responseCode != 0) {
                Log.w("In-app billing error: " + responseCode);
                showNotification("In-app billing error: " + responseCode);
            } else {
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                showProgress(true);
                // The server checks the purchase data and signature; its answer arrives in
                // onApiResponse.
                new Api(SubscriptionActivity.this, false).send(SubscriptionActivity.this, new SubscribeRequest(getStorage().getUserHash(), purchaseData, signature));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared callback for the buy flow and voucher requests sent with this activity as listener.
     */
    @Override
    public void onApiResponse(RequestBase request, ResponseBase response) {
        showProgress(false);

        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            showNotification(response.Error);
        } else if (response instanceof SubscribeResponse) {
            // The server gives the expiry in seconds and storage keeps milliseconds, e.g. 86400
            // becomes 86,400,000.
            getStorage().setSubscriptionExpires(((SubscribeResponse) response).SubscriptionExpires * 1000L);

            layout_info.setVisibility(View.GONE);
            layout_buy.setVisibility(View.GONE);
            layout_congratulations.setVisibility(View.VISIBLE);

            // Lets the caller know a subscription was bought or redeemed.
            setResult(RESULT_OK);

            getApp().logEvent(App.Event.Subscribe);
        }
    }

    @Override
    public void onApiFinished() {
    }

    /**
     * Runs on the first connection to the billing service: restores owned purchases in one
     * background task and loads sku prices in another.
     */
    private void queryIab() {
        if (!getStorage().isSubscribed()) {
            // Restore pass, skipped when storage already shows a subscription; lifetime purchases
            // are checked first, and subscriptions only if no lifetime restore succeeded.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    try {
                        // Billing API version 3, listing the user's owned one-off items for this
                        // package.
                        Bundle ownedItems = iabService.getPurchases(3, getPackageName(), "inapp", null);

                        int response = ownedItems.getInt("RESPONSE_CODE");
                        if (response != 0) {
                            Log.w("In-app billing error: " + response);
                            return "In-app billing error: " + response;
                        }

                        ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                        // The three lists are parallel: index i of the sku, purchase data and
                        // signature lists describes the same purchase.
                        for (int i = 0; i < purchaseDataList.size(); ++i) {
                            if (ownedSkus.get(i).equals(skuLife)) {
                                Log.d("Restoring " + skuLife + " purchase...");

                                // Blocking send, allowed because doInBackground runs off the main
                                // thread; a success updates the stored expiry, which the
                                // isSubscribed check below then sees.
                                SubscribeResponse apiResponse = (SubscribeResponse) new Api(SubscriptionActivity.this, false).send(new SubscribeRequest(getStorage().getUserHash(), purchaseDataList.get(i), signatureList.get(i)));
                                if (apiResponse != null && apiResponse.Status == ResponseBase.ResponseStatus.SUCCESS) {
                                    getStorage().setSubscriptionExpires(apiResponse.SubscriptionExpires * 1000L);
                                    Log.w("Restored to: " + apiResponse.SubscriptionExpires);
                                } else {
                                    Log.w("Restore failed: " + (apiResponse == null ? "reponse null" : apiResponse.Error));
                                }
                            }
                        }

                        if (!getStorage().isSubscribed()) {
                            // Same restore steps for the yearly subscription sku, using the "subs"
                            // purchase type.
                            ownedItems = iabService.getPurchases(3, getPackageName(), "subs", null);

                            response = ownedItems.getInt("RESPONSE_CODE");
                            if (response != 0) {
                                Log.w("In-app billing error: " + response);
                                return "In-app billing error: " + response;
                            }

                            ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                            for (int i = 0; i < purchaseDataList.size(); ++i) {
                                if (ownedSkus.get(i).equals(skuSubs)) {
                                    Log.d("Restoring " + skuSubs + " purchase...");

                                    SubscribeResponse apiResponse = (SubscribeResponse) new Api(SubscriptionActivity.this, false).send(new SubscribeRequest(getStorage().getUserHash(), purchaseDataList.get(i), signatureList.get(i)));
                                    if (apiResponse != null && apiResponse.Status == ResponseBase.ResponseStatus.SUCCESS) {
                                        getStorage().setSubscriptionExpires(apiResponse.SubscriptionExpires * 1000L);
                                        Log.w("Restored to: " + apiResponse.SubscriptionExpires);
                                    } else {
                                        Log.w("Restore failed: " + (apiResponse == null ? "reponse null" : apiResponse.Error));
                                    }
                                }
                            }
                        }
                    } catch (RemoteException e) {
                        // Any returned message is shown by onPostExecute on the main thread.
                        return e.getMessage();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String error) {
                    if (error != null) {
                        showNotification(error);
                    }
                }
            }.execute();
        }

        // Pricing pass, always run: fetches details for the lifetime item, then for the yearly
        // subscription, handing each bundle to onProgressUpdate on the main thread.
        new AsyncTask<Void, Bundle, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    ArrayList<String> chunkList = new ArrayList<>();
                    chunkList.add(skuLife);

                    Bundle iabQuery = new Bundle();
                    iabQuery.putStringArrayList("ITEM_ID_LIST", chunkList);
                    publishProgress(iabService.getSkuDetails(3, getPackageName(), "inapp", iabQuery));

                    chunkList.clear();
                    chunkList.add(skuSubs);

                    iabQuery = new Bundle();
                    iabQuery.putStringArrayList("ITEM_ID_LIST", chunkList);
                    publishProgress(iabService.getSkuDetails(3, getPackageName(), "subs", iabQuery));

                    return null;
                } catch (RemoteException e) {
                    return e.getMessage();
                }
            }

            @Override
            protected void onProgressUpdate(Bundle... values) {
                Bundle bundle = values[0];

                int response = bundle.getInt("RESPONSE_CODE");
                if (response != 0) {
                    Log.w("In-app billing error: " + response);
                    showNotification("In-app billing error: " + response);
                    progress_subscribe_subs.setVisibility(View.GONE);
                    progress_subscribe_life.setVisibility(View.GONE);
                } else {
                    ArrayList<String> responseList = bundle.getStringArrayList("DETAILS_LIST");
                    for (String productDetails : responseList) {
                        try {
                            JSONObject product = new JSONObject(productDetails);
                            // Products other than the lifetime sku are treated as the yearly
                            // subscription.
                            boolean isLife = product.optString("productId").equals(skuLife);
                            String price = product.optString("price");

                            (isLife ? button_subscribe_life : button_subscribe_subs).setVisibility(View.VISIBLE);
                            (isLife ? progress_subscribe_life : progress_subscribe_subs).setVisibility(View.GONE);
                            (isLife ? button_subscribe_life : button_subscribe_subs).setText(Html.fromHtml(getString(isLife ? R.string.subscription_goPremiumLifeButton : R.string.subscription_goPremiumSubsButton).replaceAll("%@", Matcher.quoteReplacement(price))));

                            // The login response maps lower-case currency codes to a list price
                            // shown struck through beside the lifetime button, e.g. "EUR" looks up
                            // "eur".
                            String currencyCode = product.optString("price_currency_code").toLowerCase();
                            if (isLife && getStorage().getApiLoginResponse().SubscriptionListPrice != null && getStorage().getApiLoginResponse().SubscriptionListPrice.containsKey(currencyCode)) {
                                TextView textView_listPrice = (TextView) findViewById(R.id.textView_lifeListPrice);
                                textView_listPrice.setPaintFlags(textView_listPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                textView_listPrice.setText(String.format("\n%.2f", getStorage().getApiLoginResponse().SubscriptionListPrice.get(currencyCode)));
                                textView_listPrice.setVisibility(View.VISIBLE);
                                // Adds 10 dp of right padding, e.g. 20 px at density 2.0, so the
                                // button text clears the list price.
                                button_subscribe_life.setPadding(
                                        button_subscribe_life.getPaddingLeft(),
                                        button_subscribe_life.getPaddingTop(),
                                        button_subscribe_life.getPaddingRight() + (int) (getResources().getDisplayMetrics().density * 10),
                                        button_subscribe_life.getPaddingBottom()
                                );
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    showNotification(error);
                }
                showProgress(false);
            }
        }.execute();
    }

    /**
     * Click handler for both buy buttons; the button's id picks the sku and its purchase type.
     */
    public void onButtonSubscribe(View view) {
        boolean isSubs = view.getId() == R.id.button_subscribe_subs;
        try {
            Bundle iabRequest = iabService.getBuyIntent(3, getPackageName(), isSubs ? skuSubs : skuLife, isSubs ? "subs" : "inapp", null);
            PendingIntent buyIntent = iabRequest.getParcelable("BUY_INTENT");
            // Request code 1001 is the value onActivityResult checks.
            startIntentSenderForResult(
                    buyIntent.getIntentSender(),
                    1001, new Intent(), 0, 0, 0
            );
        } catch (Exception e) {
            // Any failure here, including iabService still being null before the service connects,
            // is shown as a notification.
            showNotification(e.getMessage());
        }
    }

    public void onButtonHistory(View view) {
        startActivity(new Intent(this, HistoryActivity.class));
        finish();
    }

    /**
     * First tap reveals the voucher field and turns the button into a submit button; later taps
     * validate and send the code.
     */
    public void onButtonApplyVoucher(View view) {
        if (editText_voucherCode.getVisibility() == View.VISIBLE) {
            // Dashes added by the text watcher are removed, so a valid code is exactly 16 hex
            // characters, four groups of four.
            String code = editText_voucherCode.getText().toString().toUpperCase().replace("-", "");

            boolean isValid = true;
            for (int i = 0; i < code.length() && isValid; i++) {
                char ch = code.charAt(i);
                if ((ch < '0' || ch > '9') && (ch < 'A' || ch > 'F')) isValid = false;
            }

            if (isValid && code.length() == 16) {
                showProgress(true);
                new Api(SubscriptionActivity.this, false).send(SubscriptionActivity.this, new SubscribeRequest(getStorage().getUserHash(), code));
            } else {
                showNotification(R.string.subscription_invalidVoucher);
            }
        } else {
            editText_voucherCode.setVisibility(View.VISIBLE);
            editText_voucherCode.requestFocus();
            button_applyVoucher.setText(R.string.general_submit);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button_applyVoucher.getLayoutParams();
            // Weight 0 makes the button size to its content so the revealed field gets the row's
            // remaining width.
            lp.weight = 0.0f;
            button_applyVoucher.setLayoutParams(lp);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText_voucherCode, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Pager to radios: checks the radio for the page; onCheckedChanged then sees the pager already
     * there and does nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                radioBtn_premium.setChecked(true);
                break;
            case 1:
                radioBtn_history.setChecked(true);
                break;
            case 2:
                radioBtn_zones.setChecked(true);
                break;
            case 3:
                radioBtn_real_time.setChecked(true);
                break;
            case 4:
                radioBtn_flight.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Radios to pager: scrolls to the tapped radio's page.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the previous radio also fires this; only the newly checked one matters.
        if (!isChecked) return;

        int position = -1;

        if (buttonView == radioBtn_premium) position = 0;
        else if (buttonView == radioBtn_history) position = 1;
        else if (buttonView == radioBtn_zones) position = 2;
        else if (buttonView == radioBtn_real_time) position = 3;
        else if (buttonView == radioBtn_flight) position = 4;

        // The current-item check stops the radio and pager listeners from triggering each other in
        // a loop.
        if (position != -1 && view_pager.getCurrentItem() != position) {
            view_pager.setCurrentItem(position, true);
        }
    }

    /**
     * Supplies one SubscriptionFragment per tour page, passing the page index as its argument.
     */
    private class PremiumAdapter extends FragmentPagerAdapter {

        public PremiumAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return FRAGMENT_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            return Fragment.instantiate(SubscriptionActivity.this, SubscriptionFragment.class.getName(), SubscriptionFragment.createArgs(position));
        }

    }

    public static class PurchaseData {
        public int purchaseState;
        public String orderId;
        public String packageName;
        public String productId;
        public long purchaseTime;
        public String purchaseToken;
    }

}

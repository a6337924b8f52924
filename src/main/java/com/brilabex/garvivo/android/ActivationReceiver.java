/*
 * Receives a voucher activation broadcast, saves its code as the pending voucher and tries to
 * redeem it for the logged-in account. activatePendingVoucher starts ActivationService under a
 * wake lock only when a code is pending, the login has a non-empty UserHash and the subscription
 * has expired. The service then sends a blocking subscribe request with that code and clears the
 * code on an error or a subscribe response, storing the new expiry in the latter case. The code
 * lives in the "PendingVoucherCode" preference, so it can wait until activatePendingVoucher is
 * called again.
 */
package com.brilabex.garvivo.android;

import static app.ui.AppUtilsKt.logBilling;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import api.ApiClient;

import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.SubscribeRequest;
import com.brilabex.garvivo.android.data.api.SubscribeResponse;
import com.brilabex.garvivo.android.utils.UserPreferences;

/*
 * Handles the "com.brilabex.garvivo.android.ACTION_ACTIVATE" intent carrying a
 * voucher code: the code is stored and applied for the logged-in account.
 */
public class ActivationReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // All three must hold: an intent, the activate action and a code extra. A null intent is
        // logged as "null".
        if (intent != null && "com.brilabex.garvivo.android.ACTION_ACTIVATE".equals(intent.getAction()) && intent.getStringExtra("code") != null) {
            logBilling("ACT: Storing voucher code for later applying");
            String code = intent.getStringExtra("code");
            logBilling("ACT: Storing voucher code for later applying");
            // The code is stored before any check, so it stays pending if the account is not
            // logged in or is still premium.
            UserPreferences.getInstance(context).setPendingVoucherCode(code);
            activatePendingVoucher(context);
        }
        else
            logBilling("ACT: Bad intent: " + intent);
    }

    public static void activatePendingVoucher(Context context) {
        UserPreferences userPerfs = ((App) context.getApplicationContext()).userSession;
        if (userPerfs.prefs.getString("PendingVoucherCode", null) != null && userPerfs.getLoginResponse().UserHash != null && 0 < userPerfs.getLoginResponse().UserHash.length()) {
            // SubscriptionExpires is in seconds. Multiplied by 1000L it becomes a long millisecond
            // value comparable with currentTimeMillis; for example, 5000 s gives 5000000 ms. While
            // premium is active the code is left pending.
            if (userPerfs.getLoginResponse().SubscriptionExpires * 1000L > System.currentTimeMillis())
                logBilling("ACT: Premium is already active for this account");
            else
                startWakefulService(context, new Intent(context, ActivationService.class));
        }
    }

    public static class ActivationService extends IntentService {

        public ActivationService() {
            super(ActivationService.class.getSimpleName());
            // With redelivery on, an intent whose handling is cut short by process death is
            // delivered again.
            setIntentRedelivery(true);
        }

        @Override
        public final void onHandleIntent(Intent intent) {
            UserPreferences userPerfs = ((App) getApplicationContext()).userSession;
            String code = userPerfs.prefs.getString("PendingVoucherCode", null);
            if (code != null) {
                // This runs on the IntentService worker thread, so the blocking call does not
                // stall the main thread.
                ResponseBase response = new ApiClient(this, false).executeBlocking(new SubscribeRequest(userPerfs.getLoginResponse().UserHash, code));
                if (response.Status == ResponseBase.ResponseStatus.ERROR) {
                    logBilling("ACT: Failed to activate voucher: " + response.Error);
                    userPerfs.setPendingVoucherCode(null);
                }
                else if (response instanceof SubscribeResponse) {
                    logBilling("ACT: Account activated with pending voucher code");
                    userPerfs.setPendingVoucherCode(null);
                    userPerfs.setSubscriptionExpires(((SubscribeResponse)response).SubscriptionExpires * 1000L);
                }
            }
            // Releases the wake lock taken by startWakefulService, including when no code was
            // pending.
            completeWakefulIntent(intent);
        }
    }

}

/*
 * Each helper parses the purchase JSON string anew and reads one field by key. Malformed input
 * makes the JSONObject constructor throw JSONException.
 */
package com.brilabex.garvivo.android.utils

import org.json.JSONObject

fun getPurchaseToken(purchaseData: String): String = JSONObject(purchaseData).optString("purchaseToken", null)

fun getOrderId(purchaseData: String): String = JSONObject(purchaseData).optString("orderId", null)

fun getSKU(purchaseData: String): String = JSONObject(purchaseData).optString("productId", null)

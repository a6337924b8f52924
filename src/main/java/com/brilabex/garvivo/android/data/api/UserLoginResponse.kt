/*
 * Holds the login reply that Gson fills from JSON, mapping each field through its SerializedName
 * key, on top of what ResponseBase supplies. Most fields start with non-null defaults (empty
 * string, zero, false, empty list), which stay in place when the reply omits the key; only the
 * pending-family sender fields, the airport list and the price map start as null. Several fields
 * pair JvmField with explicit getters so Java code can use either form. Two helpers turn raw
 * values into flags: the signup marker is a string compared with "1", and the family invitation is
 * a plain boolean.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Airport
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.PseudoInvite

open class UserLoginResponse : ResponseBase() {

	/** Java callers read these three both as fields and through getters. */
	fun getUserHash(): String = UserHash
	fun getID(): Long = ID
	fun getName(): String = Name

	/**
	 * JvmField stops Kotlin from generating a getter for this property, which is what lets
	 * getUserHash above exist without a JVM signature clash; ID, Name, the pending-family fields
	 * and Groups use the same pairing.
	 */
	@SerializedName("UserHash") @JvmField var UserHash: String = ""
		@SerializedName("Airports") var Airports: List<Airport>? = null
		@SerializedName("AirportsTimestamp") var AirportsTimestamp: String = ""
		/**
		 * Java sees this getter as isForcePasswordChange rather than getForcePasswordChange.
		 */
		@get:JvmName("isForcePasswordChange") @SerializedName("ForcePasswordChange") var ForcePasswordChange: Boolean = false
		@SerializedName("PendingFamilyID") @JvmField var PendingFamilyID: Long = 0
		@SerializedName("PendingFamilyInvitation") @JvmField var PendingFamilyInvitation: Boolean = false
		@SerializedName("PendingFamilyName") var PendingFamilyName: String? = null
		@SerializedName("PendingInvitationFrom") @JvmField var PendingInvitationFrom: String? = null
		/** Getters for the Java callers that read these fields through them. */
		fun getPendingFamilyID(): Long = PendingFamilyID
		fun getPendingFamilyInvitation(): Boolean = PendingFamilyInvitation
		fun getPendingInvitationFrom(): String? = PendingInvitationFrom
		@SerializedName("PendingInvitationFromEmail") var PendingInvitationFromEmail: String? = null
		@SerializedName("PendingInvitationFromImageUrl") var PendingInvitationFromImageUrl: String? = null
		@SerializedName("ID") @JvmField var ID: Long = 0
		@SerializedName("Invites") var Invites: ArrayList<PseudoInvite> = ArrayList()
	@SerializedName("Name") @JvmField var Name: String = ""
	@SerializedName("Email") var Email: String = ""
	@SerializedName("Phone") var Phone: String = ""
	@SerializedName("ImageUrl") var ImageUrl: String = ""
	@SerializedName("ImageUpdated") var ImageUpdated: Long = 0
	@SerializedName("Groups") @JvmField var Groups: ArrayList<MemberGroup> = ArrayList()
	fun getGroups(): ArrayList<MemberGroup> = Groups
	@SerializedName("SubscriptionExpires") @JvmField var SubscriptionExpires: Long = 0
	/**
	 * The default is "1", so a reply without this key counts as a new signup through
	 * isNewSignUp().
	 */
	@SerializedName("IsNewSignUp") var IsNewSignUp: String = "1"
	@SerializedName("LocalAlertsDisabled") var LocalAlertsDisabled: Int = 0
	@SerializedName("SubscriptionIdPremiumMonth") var SubscriptionIdPremiumMonth: String = ""
	@SerializedName("SubscriptionIdPremiumYear") var SubscriptionIdPremiumYear: String = ""
	@SerializedName("SubscriptionIdPremiumLife") var SubscriptionIdPremiumLife: String = ""
	/**
	 * Stays null when the reply has no price map, so readers must null-check before looking up a
	 * subscription id.
	 */
	@SerializedName("SubscriptionListPrice") var SubscriptionListPrice: Map<String, Double>? = null
	@SerializedName("FreeZonesLimit") @JvmField var FreeZonesLimit: Int = 0
	@SerializedName("Upsell") var Upsell: Int = 0

	/**
	 * True only for the exact string "1"; "0", "true" or an empty string all give false.
	 */
	fun isNewSignUp(): Boolean {
		return IsNewSignUp == "1"
	}

	/**
	 * Returns the same value as getPendingFamilyInvitation, under the is-prefixed name.
	 */
	fun isPendingFamilyInvitation(): Boolean {
		return PendingFamilyInvitation
	}
}

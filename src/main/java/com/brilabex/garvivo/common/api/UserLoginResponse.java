/*
 * Login result: session hash, profile, groups, subscription data, airports, invites and any
 * pending family invitation, on top of the inherited status. Many fields start as empty strings,
 * zero or empty lists rather than null, but the pending invitation names, SubscriptionListPrice
 * and Airports start null, so callers must check those.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.android.data.model.Airport;
import com.brilabex.garvivo.common.model.Group;
import com.brilabex.garvivo.common.model.PseudoInvite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserLoginResponse extends ResponseBase {
	public String UserHash = "";

	public long ID = 0;

	public String Name= "";

	public String Email = "";

	public String Phone = "";

	public String ImageUrl = "";

	public long ImageUpdated = 0;

	public ArrayList<Group> Groups = new ArrayList<>();

	public long SubscriptionExpires = 0;

	public int FreeZonesLimit;
	public boolean ForcePasswordChange = false;
	public boolean PendingFamilyInvitation = false;
	public String PendingFamilyName;
	public long PendingFamilyID;
	public String PendingInvitationFrom;
	public String PendingInvitationFromImageUrl;
	public String PendingInvitationFromEmail;


	/**
	 * Subscription ID PremiumMonth
	 */
	public String SubscriptionIdPremiumMonth = "";

	/**
	 * Subscription ID Premium Year
	 */
	public String SubscriptionIdPremiumYear = "";

	/**
	 * Subscription ID PremiumLife
	 */
	public String SubscriptionIdPremiumLife = "";

	/**
	 * List prices of premium variants
	 */
	public Map<String, Double> SubscriptionListPrice;
	public List<Airport> Airports;
	public String AirportsTimestamp = "";
	public ArrayList<PseudoInvite> Invites = new ArrayList<>();
	public int LocalAlertsDisabled;

	/**
	 * Starts as "1", so an object where nothing overwrites it counts as a new sign-up.
	 */
	public String IsNewSignUp = "1";

	/**
	 * True only for the exact string "1"; null, "0" or any other text give false without throwing.
	 */
	public boolean isNewSignUp() {
		return Objects.equals(IsNewSignUp, "1");
	}

}

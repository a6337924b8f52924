/*
 * Describes a status report sent to the server: the user's hash and ID plus six flags for
 * sign-out, uninstall and disabled services (geo, push, background refresh, precise location). A
 * request can be filled through three constructors or through the nested Builder. Each Builder
 * setter returns the builder itself so calls can be chained, and build() then passes every
 * collected value to the full constructor. All flags default to false on every path, so callers
 * set only the ones that apply.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserStatusRequest : RequestBase {

	@SerializedName("UserHash") var UserHash: String? = null
	@get:JvmName("getUserId") @set:JvmName("setUserId") @SerializedName("UserID") var UserID: Long = 0
	/**
	 * The JvmName pair gives Java isSignOut/setSignOut instead of getIsSignOut/setIsSignOut; the
	 * same holds for the five flags below.
	 */
	@get:JvmName("isSignOut") @set:JvmName("setSignOut") @SerializedName("IsSignOut") var IsSignOut: Boolean = false
	@get:JvmName("isGeoServicesDisabled") @set:JvmName("setGeoServicesDisabled") @SerializedName("IsGeoServicesDisabled") var IsGeoServicesDisabled: Boolean = false
	@get:JvmName("isUninstalled") @set:JvmName("setUninstalled") @SerializedName("IsUninstalled") var IsUninstalled: Boolean = false
	@get:JvmName("isPushDisabled") @set:JvmName("setPushDisabled") @SerializedName("IsPushDisabled") var IsPushDisabled: Boolean = false
	@get:JvmName("isBackgroundRefreshDisabled") @set:JvmName("setBackgroundRefreshDisabled") @SerializedName("IsBackgroundRefreshDisabled") var IsBackgroundRefreshDisabled: Boolean = false
	@get:JvmName("isPreciseLocationDisabled") @set:JvmName("setPreciseLocationDisabled") @SerializedName("IsPreciseLocationDisabled") var IsPreciseLocationDisabled: Boolean = false

	constructor()

	/**
	 * Sets only identity; all six flags stay false.
	 */
	constructor(userHash: String?, userID: Long) {
		UserHash = userHash
		UserID = userID
	}

	/**
	 * The argument order here is the order that Builder.build() relies on, so reordering
	 * parameters here means updating build() too.
	 */
	constructor(
		userHash: String?,
		userID: Long,
		isSignOut: Boolean,
		isGeoServicesDisabled: Boolean,
		isUninstalled: Boolean,
		isPushDisabled: Boolean,
		isBackgroundRefreshDisabled: Boolean,
		isPreciseLocationDisabled: Boolean
	) {
		UserHash = userHash
		UserID = userID
		IsSignOut = isSignOut
		IsGeoServicesDisabled = isGeoServicesDisabled
		IsUninstalled = isUninstalled
		IsPushDisabled = isPushDisabled
		IsBackgroundRefreshDisabled = isBackgroundRefreshDisabled
		IsPreciseLocationDisabled = isPreciseLocationDisabled
	}

	/**
	 * Collects values in mutable fields and produces a fresh UserStatusRequest on each build()
	 * call; building twice gives two independent requests.
	 */
	class Builder {

		var userHash: String? = null
		var userId: Long = 0
		var isSignOut: Boolean = false
		var isGeoServicesDisabled: Boolean = false
		var isUninstalled: Boolean = false
		var isPushDisabled: Boolean = false
		var isBackgroundRefreshDisabled: Boolean = false
		var isPreciseLocationDisabled: Boolean = false

		/**
		 * This is the only constructor, so a builder always starts with a hash and an ID; the
		 * setters below can still replace them.
		 */
		constructor(userHash: String?, userId: Long) {
			this.userHash = userHash
			this.userId = userId
		}

		fun setUserHash(userHash: String?): Builder {
			this.userHash = userHash
			return this
		}

		/**
		 * Writes the userId field despite the capital-ID method name.
		 */
		fun setUserID(userID: Long): Builder {
			this.userId = userID
			return this
		}

		fun setSignOut(signOut: Boolean): Builder {
			this.isSignOut = signOut
			return this
		}

		fun setGeoServicesDisabled(geoServicesDisabled: Boolean): Builder {
			this.isGeoServicesDisabled = geoServicesDisabled
			return this
		}

		fun setUninstalled(uninstalled: Boolean): Builder {
			this.isUninstalled = uninstalled
			return this
		}

		fun setPushDisabled(pushDisabled: Boolean): Builder {
			this.isPushDisabled = pushDisabled
			return this
		}

		fun setBackgroundRefreshDisabled(backgroundRefreshDisabled: Boolean): Builder {
			this.isBackgroundRefreshDisabled = backgroundRefreshDisabled
			return this
		}

		fun setPreciseLocationDisabled(preciseLocationDisabled: Boolean): Builder {
			this.isPreciseLocationDisabled = preciseLocationDisabled
			return this
		}

		/**
		 * Arguments are passed positionally, so with only setSignOut(true) called this yields a
		 * request with IsSignOut true and the other five flags false.
		 */
		fun build(): UserStatusRequest {
			return UserStatusRequest(
				userHash, userId, isSignOut, isGeoServicesDisabled, isUninstalled,
				isPushDisabled, isBackgroundRefreshDisabled, isPreciseLocationDisabled
			)
		}
	}
}

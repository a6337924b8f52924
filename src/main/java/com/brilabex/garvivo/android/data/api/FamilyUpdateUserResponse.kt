/*
 * Carries the member list and LastFamilyMembers from FamilyMembersResponseBase, nothing more.
 */
package com.brilabex.garvivo.android.data.api

class FamilyUpdateUserResponse : FamilyMembersResponseBase()

/*
 * Integration tests drive the app's ApiClient against a local backend started once per class, and
 * each test registers fresh users so tests don't clash. The helpers chain calls: register creates
 * a user with a unique email, and family has Ann enable her group's invite code and Bob join with
 * it. The tests then check login, location sync, zones, messages and refusals, usually as seen by
 * the member who did not act.
 */
package api

import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.MessageSendRequest
import com.brilabex.garvivo.android.data.api.MessagesRequest
import com.brilabex.garvivo.android.data.api.MessagesResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.ResponseBase.ResponseError
import com.brilabex.garvivo.android.data.api.ResponseBase.ResponseStatus
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.UserLocRequest
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.data.api.ZoneAddRequest
import com.brilabex.garvivo.android.data.api.ZoneAddResponse
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.data.model.Zone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Requests go through the app's API client (ApiClient, over its transport ApiClient2) to the
 * backend stand-in running on a free local port.
 */
@RunWith(RobolectricTestRunner::class)
class ApiServerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()

        /**
         * Used both to register and for the successful login, so the two must match; the refusal
         * test sends a different password.
         */
        private const val PASSWORD = "5f933566e6a228758725650790720349"
    }

    /**
     * The cast is unchecked, so the type argument, often inferred from the declared variable, must
     * match the response the request yields, or a ClassCastException surfaces at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ResponseBase> call(request: RequestBase): T =
        ApiClient(org.robolectric.RuntimeEnvironment.getApplication(), false).executeBlocking(request) as T

    private fun register(name: String): UserRegisterResponse =
        call(UserRegisterRequest(name, "$name.${System.nanoTime()}@example.org", null, PASSWORD, null, null, "udid-$name"))

    /** Ann's family (made at her registration) with Bob joined by its invite code. */
    private fun family(): Triple<UserLoginResponse, UserLoginResponse, Long> {
        val ann = register("Ann")
        val group = ann.Groups[0].ID
        // Enabling the code answers with the group list, and the invite code is read from its
        // first entry.
        val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, group, true)).Groups[0].Code
        val bob: FamilyJoinResponse = call(FamilyJoinRequest(register("Bob").UserHash, code))
        // Joining reports the group Bob landed in, which must be Ann's.
        assertEquals(group, bob.groupId)
        return Triple(ann, bob, group)
    }

    @Test
    fun registerThenLogInWithThePassword() {
        val ann = register("Ann")
        // A fresh registration reports a new sign-up and makes the registrant ADMIN of exactly one
        // group.
        assertEquals(true, ann.isNewSignUp())
        assertEquals(MemberRole.ADMIN, ann.Groups.single().Role)

        val login: UserLoginResponse = call(UserLoginRequest(ann.Email, PASSWORD, "en", null, "udid-Ann"))
        assertEquals(ResponseStatus.SUCCESS, login.Status)
        assertEquals(ann.ID, login.ID)
        assertEquals(false, login.isNewSignUp())
        // Login keeps the user ID but returns a token different from the one issued at
        // registration.
        assertNotEquals(ann.UserHash, login.UserHash)
    }

    @Test
    fun aMembersLocationReachesTheOtherMember() {
        val (ann, bob, group) = family()
        // Bob posts a location, then Ann syncs the group and must see him at those coordinates.
        call<ResponseBase>(UserLocRequest(bob.UserHash, 50.08, 14.42, 1_700_000_000, 12, "Prague", 0.5, "gps", null, true, 0, null))

        val sync: SyncResponse = call(SyncRequest(ann.UserHash, group, 0, 0, 0))
        val seen = sync.familyMembers!!.single { it.ID == bob.ID }
        assertEquals(50.08, seen.Lat, 1e-9)
        assertEquals(14.42, seen.Lng, 1e-9)
        // Bob joined by code, so he shows as CONFIRMED with the PARENT role, and the list holds
        // only Ann and Bob.
        assertEquals(MemberState.CONFIRMED, seen.State)
        assertEquals(MemberRole.PARENT, seen.Role)
        assertEquals(2, sync.familyMembers!!.size)
    }

    @Test
    fun aZoneIsAddedAndSynced() {
        val (ann, bob, group) = family()
        // Ann adds a SAFE zone with radius 150 and Bob's ID in the trailing list; Bob's sync must
        // return it with IsSafe true and the same LastZones value the add returned.
        val added: ZoneAddResponse = call(
            ZoneAddRequest(ann.UserHash, group, "Home", 50.0, 14.0, 150, Zone.ZoneType.SAFE, null, arrayListOf(bob.ID))
        )
        assertEquals("Home", added.Zones!!.single().Name)

        val sync: SyncResponse = call(SyncRequest(bob.UserHash, group, 0, 0, 0))
        val zone = sync.zones!!.single()
        assertEquals(true, zone.IsSafe)
        assertEquals(150, zone.Radius)
        assertEquals(added.LastZones, sync.lastZones)
    }

    @Test
    fun aMessageReachesTheFamily() {
        val (ann, bob, group) = family()
        // Bob sends, and Ann's fetch must hold exactly that one message, with Bob's registered
        // name and ID as sender.
        call<ResponseBase>(MessageSendRequest(bob.UserHash, group, "On my way", 0.0, 0.0))

        val page: MessagesResponse = call(MessagesRequest(ann.UserHash, group, 0))
        val message = page.messages!!.single()
        assertEquals("On my way", message.Content)
        assertEquals("Bob", message.From)
        assertEquals(bob.ID, message.FromID)
    }

    @Test
    fun aWrongPasswordAndAnUnknownTokenAreRefused() {
        val ann = register("Ann")
        // A wrong password is refused with INVALID_OR_MISSING_PARAM, while an unknown token on
        // sync gives INVALID_USER_HASH.
        val wrong: UserLoginResponse = call(UserLoginRequest(ann.Email, "0000", "en", null, null))
        assertEquals(ResponseStatus.ERROR, wrong.Status)
        assertEquals(ResponseError.INVALID_OR_MISSING_PARAM, wrong.ErrorCode)

        val stale: SyncResponse = call(SyncRequest("no-such-token", ann.Groups[0].ID, 0, 0, 0))
        assertEquals(ResponseError.INVALID_USER_HASH, stale.ErrorCode)
    }
}

/*
 * Drives a screen that either invites a new member to a group or edits an existing member, chosen
 * by whether the launching intent carries a member ID. onCreate resolves the group and member from
 * intent extras and fills the form through updateViews and updateRoleControls. Saving validates
 * the fields, optionally uploads the avatar bitmap on an IO thread, then sends an add or update
 * request whose reply arrives in onResponse, which refreshes the group, syncs the session when the
 * member is the signed-in user, and finishes with RESULT_OK. Contact picking, photo cropping and
 * the premium gate before QR invites all return through onActivityResult, keyed by request code.
 */
package com.brilabex.garvivo.android

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import analytics.events.Analytics
import analytics.events.ContactPopupShownEvent as ContactsEvent
import analytics.events.DeleteAccountEvent as DeleteEvent
import analytics.events.InviteSource
import analytics.events.ContactLibraryPopupPressedEvent as PermissionEvent

import app.listeners.CallableDispatcher
import app.listeners.GalleryPhotoLoader
import app.listeners.PhotoResultHandler

import app.dispatch5.GroupManager
import app.dispatch5.MemberManager

import billing2.BillingManager

import api.ApiClient
import api.ApiResponseListener

import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.api.FamilyMembersResponseBase
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserRequest
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.remoteconfig.InAppPaywallConfig
import com.brilabex.garvivo.android.invites.qr.InviteViaQrCodeActivity
import com.brilabex.garvivo.android.login.PasswordChangeActivity
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.utils.MemberEvent
import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.AppInfo
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.views.HttpImageView

import androidx.core.content.ContextCompat

import app.util.AppHelpers

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class MemberEditActivity : BaseActivity(), ApiResponseListener, EventListener2 {
    /**
     * When non-null at save time, this bitmap is turned into an image value before the request is
     * sent; onDestroy recycles it.
     */
    @JvmField var avatarBitmap: Bitmap? = null
    /**
     * Only reset in onCreate and recycled in onDestroy.
     */
    @JvmField var pendingBitmap: Bitmap? = null
    /**
     * Group the member is added to or edited in; saveMember does nothing while it is null.
     */
    var group: MemberGroup? = null
    lateinit var avatarView: HttpImageView
    lateinit var nameField: EditText
    lateinit var addressBookButton: ImageButton
    lateinit var emailField: EditText
    lateinit var phoneField: EditText
    lateinit var adminCheckBox: CheckBox
    lateinit var childCheckBox: CheckBox
    lateinit var changePasswordView: TextView
    lateinit var deleteAccountView: View
    lateinit var scanQrView: View
    /**
     * Phone captured in updateViews when an existing member is loaded, compared with the saved
     * phone in onResponse.
     */
    var originalPhone: String? = null
    /**
     * Null means the screen is inviting a new member rather than editing one.
     */
    var member: Member? = null

    /**
     * Opens the system contact picker under request code 2 if READ_CONTACTS is already held;
     * otherwise asks for it under code 1, and onRequestPermissionsResult calls back here once
     * every result is granted.
     */
    fun pickContact() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 2)
            return
        }
        Analytics.track(ContactsEvent)
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), 1)
    }

    /**
     * Email is editable only while inviting, because the update request carries no email; the role
     * checkboxes are hidden when the member is the user's own.
     */
    fun updateRoleControls() {
        val member = this.member
        emailField.setEnabled(member == null)
        val isOwnMember = MemberManager.isOwnMember(member)
        adminCheckBox.visibility = if (!isOwnMember) View.VISIBLE else View.GONE
        childCheckBox.visibility = if (isOwnMember) View.GONE else View.VISIBLE
    }

    /**
     * Reacts only to detail changes for the member shown here, re-reading it from the currently
     * selected group (not from the group field) and refilling the form.
     */
    override fun onEvent(event: MemberEvent) {
        if (event.type == EventType.MemberDetailsChanged && this.member != null && event.getFirstId() == this.member!!.getID()) {
            this.member = GroupManager.getSelectedGroup()!!.getMember(this.member!!.getID())
            updateViews()
        }
    }

    /**
     * Any reply first hides the progress overlay and re-enables the form; an ERROR status only
     * shows the server's message and keeps the screen open for another try.
     */
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        setProgressVisible(false)
        if (response!!.Status == ResponseBase.ResponseStatus.ERROR) {
            showNotificationText(response.Error)
            return
        }
        // A member-list reply means the add or update succeeded, so the local group is replaced
        // with the server's list before the screen closes.
        if (response is FamilyMembersResponseBase) {
            val r: FamilyMembersResponseBase = response
            MemberManager.updateGroupMembers(group!!, r.FamilyMembers, false, session.loginResponse.ID)
            group!!.lastFamilyMembers = r.LastFamilyMembers
            val loginResponse: UserLoginResponse = (applicationContext as App).userSession.loginResponse
            // Only the user's own profile is the session's (an invite has no member yet).
            if (member?.getID() == loginResponse.ID) {
            loginResponse.ImageUrl = member!!.getImageURL()
            loginResponse.ImageUpdated = member!!.getImageUpdated()
            loginResponse.Name = member!!.getName()
            loginResponse.Phone = member!!.getPhone()
            (applicationContext as App).userSession.loginResponse = loginResponse
            }
            // Persists the updated group off the main thread; the subscription is held in
            // disposables.
            disposables.add(GroupManager.updateGroup(group!!).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ }, { }))
            if (session.isLoginByPhone &&
                member != null &&
                member!!.getPhone() != null &&
                    originalPhone != null &&
                    member!!.getPhone() != originalPhone
            ) {
                HashMap<String, String>().put("Referer", "Manual")
            }
            // -1 is Activity.RESULT_OK, telling the caller the member was saved.
            setResult(-1)
            finish()
        }
    }

    override fun onFinished() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful result under code 1 forwards its image URI to the crop screen under code 3.
        if (requestCode == 1 && resultCode == -1) {
            startActivityForResult(Intent(this, ImageCropActivity::class.java).setData(data!!.data), 3)
            return
        }
        // The crop screen returns a square as left, top and side; for example left 10, top 20,
        // size 100 gives Rect(10, 20, 110, 120). Missing extras default to 0, giving an empty
        // rect.
        if (requestCode == 3 && resultCode == -1) {
            val imageUri = data!!.data
            val left = data.getIntExtra("com.brilabex.garvivo.android.EXTRA_CROP_LEFT", 0)
            val top = data.getIntExtra("com.brilabex.garvivo.android.EXTRA_CROP_TOP", 0)
            val size = data.getIntExtra("com.brilabex.garvivo.android.EXTRA_CROP_SIZE", 0)
            cropImage(imageUri, true, Rect(left, top, left + size, size + top))
            return
        }
        // Contact pick: the form is cleared, then filled from the email rows and afterwards the
        // phone rows of the chosen contact, so a name from the phone query overwrites the one from
        // the email query.
        if (requestCode == 2 && resultCode == -1 && data!!.data != null) {
            nameField.setText("")
            emailField.setText("")
            phoneField.setText("")
            var cursor: Cursor? = null
            try {
                // The picked URI's last path segment is used as the contact ID; only the first
                // matching row is read.
                cursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id=?",
                    arrayOf(data.data!!.lastPathSegment), null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    nameField.setText(cursor.getString(cursor.getColumnIndex("display_name")))
                    emailField.setText(cursor.getString(cursor.getColumnIndex("data1")))
                }
            } finally {
                cursor?.close()
            }
            // Reset so the finally block below cannot close the first cursor a second time if the
            // next query throws.
            cursor = null
            try {
                cursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=?",
                    arrayOf(data.data!!.lastPathSegment), null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    nameField.setText(cursor.getString(cursor.getColumnIndex("display_name")))
                    phoneField.setText(cursor.getString(cursor.getColumnIndex("data1")))
                }
            } finally {
                cursor?.close()
            }
            // Loads the contact's photo without a crop box and without the menu flag; parseLong
            // throws NumberFormatException if the last segment is not numeric.
            cropImage(
                ContentUris.withAppendedId(
                    ContactsContract.Contacts.CONTENT_URI,
                    java.lang.Long.parseLong(data.data!!.lastPathSegment)
                ), false, null
            )
            return
        }
        // Result of the premium screen opened by onButtonScanQrCode; only RESULT_OK goes on to the
        // QR invite screen, other results just return.
        if (requestCode == 19518) {
            if (resultCode == -1) {
                startActivity(Intent(this, InviteViaQrCodeActivity::class.java))
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun onButtonAddressBook(view: View?) {
        pickContact()
    }

    fun onButtonChangePassword(view: View?) {
        startActivity(Intent(this, PasswordChangeActivity::class.java))
    }

    /**
     * Photo changes are only offered for an existing member, because the picker needs its ID.
     */
    fun onButtonChangePhoto(view: View?) {
        if (member != null) {
            startActivity(
                Intent(this, ImagePickActivity::class.java)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", member!!.getID())
            )
        }
    }

    fun onButtonDeleteAccount(view: View?) {
        Analytics.track(DeleteEvent)
        startActivity(Intent(this, AccountDeleteActivity::class.java))
    }

    /**
     * When remote config enables the paywall and locks invites, a non-premium user is sent to the
     * premium screen first, and onActivityResult opens the QR invite only on success.
     */
    fun onButtonScanQrCode(view: View?) {
        val config: InAppPaywallConfig? = RemoteConfigProvider.getInstance().inAppPaywallConfig
        if (config != null && config.enabled && config.lockInvite && !BillingManager.isPremium()) {
            val premiumIntent = PremiumActivity.createIntent(this, InviteSource.INVITE)
            startActivityForResult(premiumIntent, 19518)
        } else {
            val intent = Intent(this, InviteViaQrCodeActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * This handler and onCheckChild keep admin and child mutually exclusive: ticking one clears
     * the other.
     */
    fun onCheckAdmin(view: View?) {
        if (adminCheckBox.isChecked() && childCheckBox.isChecked()) {
            childCheckBox.isChecked = false
        }
    }

    fun onCheckChild(view: View?) {
        if (adminCheckBox.isChecked() && childCheckBox.isChecked()) {
            adminCheckBox.isChecked = false
        }
    }

    /**
     * Views are bound before updateViews and updateRoleControls run, since both touch the lateinit
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memberedit)
        adminCheckBox = findViewById(R.id.checkBox_admin)
        changePasswordView = findViewById(R.id.button_changePassword)
        childCheckBox = findViewById(R.id.checkBox_child)
        addressBookButton = findViewById(R.id.button_addressBook)
        nameField = findViewById(R.id.editText_name)
        emailField = findViewById(R.id.editText_email)
        avatarView = findViewById(R.id.imageView_avatar)
        phoneField = findViewById(R.id.editText_phone)
        deleteAccountView = findViewById(R.id.button_delete_account)
        scanQrView = findViewById(R.id.scan_qr_code)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.avatarBitmap = null
        this.pendingBitmap = null
        // Without a group ID extra, the currently selected group's ID is used as the default.
        group = GroupManager.findGroupById(
            intent.getLongExtra(
                "com.brilabex.garvivo.android.EXTRA_GROUP_ID",
                GroupManager.selectedGroupId
            )
        )
        // A member ID switches the screen to edit mode, where importing from the address book is
        // not offered.
        if (intent.hasExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID")) {
            member = BaseActivity.findMember(
                intent.getLongExtra(
                    "com.brilabex.garvivo.android.EXTRA_MEMBER_ID",
                    0
                )
            )
            addressBookButton.visibility = View.GONE
        }
        updateViews()
        updateRoleControls()
        // Registered here and unregistered in onDestroy, so member-change events reach onEvent
        // only while the activity exists.
        EventBus.getInstance().register(this, EventType.MemberDetailsChanged)
        // Account deletion is offered only when the edited member is the user's own.
        if (MemberManager.isOwnMember(member)) {
            deleteAccountView.visibility = View.VISIBLE
        } else {
            deleteAccountView.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Recycles any bitmaps still held so their pixel memory is freed once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this.avatarBitmap != null) {
            avatarBitmap!!.recycle()
            this.avatarBitmap = null
        }
        if (this.pendingBitmap != null) {
            pendingBitmap!!.recycle()
            pendingBitmap = null
        }
        EventBus.getInstance().unregister(this)
    }

    /**
     * Saving is blocked on an empty name, or when an existing member had an email or phone and
     * that field is now cleared; if both apply, the email message wins.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val name = nameField.text.toString()
            val email = emailField.text.toString()
            val phone = phoneField.text.toString()
            if (TextUtils.isEmpty(name)) {
                showNotification(R.string.general_nameEmpty)
            } else if (member != null && ((
                            member!!.getEmail() != null &&
                                    !member!!.getEmail().isEmpty() &&
                                    TextUtils.isEmpty(email)
                            ) || (
                            member!!.getPhone() != null &&
                                    !member!!.getPhone().isEmpty() &&
                                    TextUtils.isEmpty(phone)
                            ))
            ) {
                showNotification(
                    if (member!!.getEmail() != null && !member!!.getEmail()
                            .isEmpty() && TextUtils.isEmpty(email)
                    ) R.string.general_emailEmpty else R.string.phone_error_message
                )
            } else {
                setProgressVisible(true)
                // With a new avatar, the avatar work runs on an IO thread and its string result
                // becomes the image value; if it fails, the member is still saved without an
                // image.
                if (avatarBitmap != null) {
                    disposables.add(
                        Single.fromCallable(
                            CallableDispatcher(this, 0)
                        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(
                                { str -> saveMember(name, email, phone, str as String?) },
                                { saveMember(name, email, phone, null) })
                    )
                } else {
                    saveMember(name, email, phone, null)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The first menu item (save) is hidden while the progress view is showing; setProgressVisible
     * invalidates the menu so this runs again.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu!!.getItem(0).isVisible = this.progressView == null || this.progressView!!
            .visibility != View.VISIBLE
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Only request code 1, the contacts permission asked for in pickContact, is handled here;
     * other codes go to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions1: Array<String>,
        grantResults: IntArray) {
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions1, grantResults)
            return
        }
        // An empty result (the request was interrupted) is ignored; otherwise analytics records
        // the outcome and the loop reopens the picker only if every entry is 0,
        // PERMISSION_GRANTED.
        if (grantResults.size > 0) {
            if (AppHelpers.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
                Analytics.track(PermissionEvent("granted"))
            } else {
                Analytics.track(PermissionEvent("not_granted"))
            }
            val array: IntArray = grantResults
            val length = grantResults.size
            var i = 0
            while (true) {
                if (i >= length) {
                    pickContact()
                    return
                } else if (array[i] != 0) {
                    return
                } else {
                    i++
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Pads the view with the left, right and bottom insets while keeping top padding at 0, then
     * consumes the insets so children do not apply them again.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val barsInsets = insets.getInsets(519)
        v.updatePadding(
            left = barsInsets.left,
            top = 0,
            right = barsInsets.right,
            bottom = barsInsets.bottom,
        )
        return WindowInsetsCompat.CONSUMED
    }

    override fun isNotAboutScreen(): Boolean {
        return false
    }

    /**
     * Disables every control inside the form while a request runs, and refreshes the menu so the
     * save item hides or reappears.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        AppInfo.setEnabledRecursive(findViewById<View>(R.id.layout_form) as ViewGroup, !visible)
        supportInvalidateOptionsMenu()
    }

    /**
     * Admin wins over child, and any other combination means parent. New members go out as an add
     * request with email; existing members as an update without email, where users editing
     * themselves keep their current role.
     */
    fun saveMember(name: String?, email: String?, phone: String?, image: String?) {
        val role: MemberRole
        if (group == null) {
            return
        }
        if (adminCheckBox.isChecked) {
            role = MemberRole.ADMIN
        } else if (childCheckBox.isChecked) {
            role = MemberRole.CHILD
        } else {
            role = MemberRole.PARENT
        }
        if (member == null) {
            ApiClient(this, false).send(
                this,
                FamilyAddUserRequest(
                    (applicationContext as App).userSession.loginResponse.UserHash,
                    group!!.getID(),
                    name,
                    email,
                    phone,
                    role,
                    image
                )
            )
        } else {
            ApiClient(this, false).send(
                this, FamilyUpdateUserRequest(
                    (applicationContext as App).userSession.loginResponse.UserHash,
                    group!!.getID(),
                    member!!.getID(),
                    name,
                    phone,
                    if ((applicationContext as App).userSession.loginResponse.ID == member!!.getID()
                    ) {
                        member!!.getRole()
                    } else {
                        role
                    },
                    image
                )
            )
        }
    }

    /**
     * Loads the image on an IO thread with the progress overlay shown; PhotoResultHandler receives
     * the result, or null if loading fails.
     */
    fun cropImage(imageUri: Uri?, updateMenuVisible: Boolean, cropBox: Rect?) {
        setProgressVisible(true)
        disposables.add(
            Single.fromCallable(GalleryPhotoLoader(this, imageUri, updateMenuVisible, cropBox))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    PhotoResultHandler(this, updateMenuVisible),
                    { PhotoResultHandler(this, updateMenuVisible).accept(null) }
                )
        )
    }

    /**
     * Edit mode fills the form from the member and records originalPhone; invite mode only sets
     * the title. Either way, QR invites are shown only to group admins.
     */
    fun updateViews() {
        if (member != null) {
            supportActionBar!!.setTitle(R.string.editMember_title)
            avatarView.load(
                member!!.getImageURL() + "?circle&56dp",
                member!!.getImageUpdated(),
                null
            )
            nameField.setText(member!!.getName())
            emailField.setText(member!!.getEmail())
            phoneField.setText(member!!.getPhone())
            adminCheckBox.isChecked = member!!.getRole() == MemberRole.ADMIN
            childCheckBox.isChecked = member!!.getRole() == MemberRole.CHILD
            // Password change is offered only for the user's own profile, and is hidden again
            // below when that profile has no email.
            changePasswordView.visibility =
                if (session.loginResponse.ID == member!!.getID()) View.VISIBLE else View.GONE
            originalPhone = member!!.getPhone()
        } else {
            supportActionBar!!.setTitle(R.string.editMember_invite)
            changePasswordView.visibility = View.GONE
        }
        scanQrView.visibility =
            (if (group == null || group!!.getRole() != MemberRole.ADMIN) View.GONE else View.VISIBLE)
        if (member == null || member!!.getEmail() == null || member!!.getEmail()
                .isEmpty()
        ) {
            changePasswordView.visibility = View.GONE
        }
    }

    companion object {
        const val NONE_CODE: Int = 0
    }
}

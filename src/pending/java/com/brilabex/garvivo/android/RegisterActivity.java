/*
 * Runs a three-page sign-up wizard. Page 0 collects email, password and consent and checks the
 * email with the server; page 1 collects name, phone and an optional photo and sends the
 * registration; page 2 reports success. The page field, set only by showPage, decides what
 * onButtonNext and onBackPressed do. If the email check reports a pending family invitation, the
 * invitation screen runs first: accepting registers at once and then confirms the family, while
 * declining returns to the name page and rejects the family after registering. Server replies
 * arrive in onApiResponse and are routed by response type.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Log;
import com.brilabex.garvivo.android.utils.Utils;
import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.common.api.FamilyConfirmRequest;
import com.brilabex.garvivo.common.api.FamilyConfirmResponse;
import com.brilabex.garvivo.common.api.FamilyRejectRequest;
import com.brilabex.garvivo.common.api.FamilyRejectResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.ResponseBase.ResponseStatus;
import com.brilabex.garvivo.common.api.UserCheckEmailRequest;
import com.brilabex.garvivo.common.api.UserCheckEmailResponse;
import com.brilabex.garvivo.common.api.UserLoginResponse;
import com.brilabex.garvivo.common.api.UserRegisterRequest;
import com.brilabex.garvivo.common.api.UserRegisterResponse;
import com.brilabex.garvivo.common.model.MemberRole;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RegisterActivity extends BaseActivity implements Api.Listener {
	/**
	 * Custom result code offset from RESULT_FIRST_USER; LoginActivity closes itself when it
	 * receives this code.
	 */
	public static final int RESULT_QUIT = RESULT_FIRST_USER + 1;
	
	/**
	 * Intent extra keys that callers use to prefill the email and password fields.
	 */
	public static final String EXTRA_PASSWORD = "Password";
	public static final String EXTRA_EMAIL = "Email";
	/**
	 * Page indices serve both as values of page and as offsets from R.id.layout_page1 in showPage.
	 */
	private static final int PAGE_EMAIL = 0;
	private static final int PAGE_NAME = 1;
	private static final int PAGE_SUCCESS = 2;
	/**
	 * Request codes dispatched in onActivityResult; results for any other code are ignored.
	 */
	private static final int REQUEST_INVITATION = 1;
	private static final int REQUEST_IMAGE_PICK = 2;
	private static final int REQUEST_ADD_MEMBER = 3;
	private static final int REQUEST_IMAGE_CROP = 5;
	
	/**
	 * Current wizard page, one of the PAGE_ constants, set only in showPage.
	 */
	private int page;
	private HttpImageView image_avatar;
	private CheckBox checkBox_allowCollect;
	private CheckBox checkBox_showPassword;
	private EditText editText_name;
	private EditText editText_email;
	private EditText editText_password;
	private Button button_continue;
	/**
	 * The full-size picked image is sent with the registration, and the small copy is shown in the
	 * avatar. Both are recycled when replaced or on destroy.
	 */
	private Bitmap imageSelected;
	private Bitmap imageSelectedCircle;
	/**
	 * invitationPending comes from the email check. invitationAccepted records the choice made on
	 * the invitation screen and selects confirm or reject after registering.
	 */
	private boolean invitationPending = false;
	private boolean invitationAccepted = false;
	private TextView text_addPhoto;
	private View layout_nonAdmin;
	private View layout_addMember;
	private View imageView_smiley;
	private ScrollView layout_form;
	private EditText editText_phoneNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_register);
		
		image_avatar = (HttpImageView) findViewById(R.id.image_avatar);
		layout_nonAdmin = findViewById(R.id.layout_nonAdmin);
		checkBox_allowCollect = (CheckBox) findViewById(R.id.checkBox_allowCollect);
		button_continue = (Button) findViewById(R.id.button_continue);
		editText_name = (EditText) findViewById(R.id.editText_name);
		imageView_smiley = findViewById(R.id.imageView_smiley);
		layout_addMember = findViewById(R.id.layout_addMember);
		editText_phoneNumber = (EditText) findViewById(R.id.editText_phoneNumber);
		layout_form = (ScrollView) findViewById(R.id.layout_form);
		checkBox_showPassword = (CheckBox) findViewById(R.id.checkBox_showPassword);
		editText_email = (EditText) findViewById(R.id.editText_email);
		editText_password = (EditText) findViewById(R.id.editText_password);
		text_addPhoto = (TextView) findViewById(R.id.text_addPhoto);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Prefills the form from the caller's extras, as LoginActivity passes them when the login
		// email is unknown.
		editText_email.setText(getIntent().getStringExtra(EXTRA_EMAIL));
		editText_password.setText(getIntent().getStringExtra(EXTRA_PASSWORD));
		
		// Starts on the email page, so page is set before any button or back press reads it.
		showPage(PAGE_EMAIL);
		imageSelected = null;
		imageSelectedCircle = null;
	}
	
	public void onCheckShowPassword(View view) {
		// When triggered from another view, the checkbox is toggled here by hand. A tap on the
		// checkbox itself has already toggled it.
		if(!(view instanceof CheckBox)) {
			checkBox_showPassword.setChecked(!checkBox_showPassword.isChecked());
		}
		
		// -1 marks that the field was not focused, so no selection is restored afterwards.
		int prevSelectionStart = -1;
		if(editText_password.isFocused()) {
			prevSelectionStart = editText_password.getSelectionStart();
		}
		
		int prevSelectionEnd = -1;
		if(editText_password.isFocused()) {
			prevSelectionEnd = editText_password.getSelectionEnd();
		}
		
		// Input type and transformation are switched together, so the keyboard variant and the
		// masking both match the checkbox.
		editText_password.setRawInputType(checkBox_showPassword.isChecked() ?
				(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) :
		        (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
	    
		editText_password.setTransformationMethod(
				checkBox_showPassword.isChecked() ? SingleLineTransformationMethod.getInstance() :
				PasswordTransformationMethod.getInstance());
		
		// Restores the cursor or selection saved above, which the type change could otherwise
		// move.
		if(prevSelectionStart != -1) {
			editText_password.setSelection(prevSelectionStart, prevSelectionEnd);
		}
	}

	public void onCheckAllowCollect(View view) {
		checkBox_allowCollect.setChecked(!checkBox_allowCollect.isChecked());
	}
	
	public void onButtonInviteMember(View view) {
		startActivityForResult(new Intent(this, MemberEditActivity.class),
				REQUEST_ADD_MEMBER);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) {
			case REQUEST_INVITATION:
				onResultInvitation(resultCode);
				break;
			case REQUEST_IMAGE_PICK:
				onResultImagePick(resultCode, data);
				break;
			case REQUEST_ADD_MEMBER:
				onResultAddMember(resultCode);
				break;
			case REQUEST_IMAGE_CROP:
				onResultImageCrop(resultCode, data);
				break;
		}
	}
	
	protected void onResultImageCrop(int resultCode, Intent data) {
        // The crop screen returns the image Uri and the crop rectangle in its result intent.
        if(resultCode == RESULT_OK) {
        	Uri selected = data.getData();
        	rescaleImage(selected, ImageCropActivity.getCropRect(data));
        }
	}

	protected void onResultAddMember(int resultCode) {
		// A member added from the success page advances the wizard, and on that page advancing
		// finishes with RESULT_OK.
		if(resultCode == RESULT_OK) {
			onButtonNext(null);
		}
	}

	protected void onResultImagePick(int resultCode, Intent data) {
        if(resultCode == RESULT_OK && data != null) {
        	// The crop screen is used only from API 8 on. Older devices scale the whole image,
        	// with no crop rectangle.
        	if(Build.VERSION.SDK_INT >= 8) {
        		startActivityForResult(new Intent(this, ImageCropActivity.class).setData(data.getData()), REQUEST_IMAGE_CROP);
        	} else {
        		Uri selected = data.getData();
        		rescaleImage(selected, null);
        	}
        }
	}

	private void rescaleImage(final Uri imageUri, final Rect cropRect) {
		// The form stays disabled until onPostExecute turns progress off.
		showProgress(true);
		
		new AsyncTask<Uri, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Uri... params) {
				Bitmap result = null;
				try {
					// Decoding and scaling run off the main thread. An IOException leaves result
					// null, which onPostExecute reports as an image that can't be opened.
					result = Utils.readBitmapScaled(RegisterActivity.this,
							imageUri, 300, true, cropRect);
		        } catch(IOException e) {
					Log.e("Can't open selected gallery photo", e);
				}
				return result;
			}
			
			@Override
			protected void onPostExecute(Bitmap result) {
				showProgress(false);
				
				if(result == null) {
					showNotification(R.string.general_cantOpenImage);
				} else {
					// The previous bitmaps are recycled only after the new ones are in place and
					// shown, so the avatar never draws a recycled bitmap.
					Bitmap dispose = imageSelected;
					Bitmap disposeCircle = imageSelectedCircle;
					imageSelected = result;
					// The avatar copy is 75 dp square converted to pixels, e.g. 150 by 150 at
					// density 2.0.
					imageSelectedCircle = Utils.downsizeBitmap(result, (int) (75 * getResources().getDisplayMetrics().density),
							(int) (75 * getResources().getDisplayMetrics().density), true, false);
					text_addPhoto.setText(R.string.general_changePhoto);
					image_avatar.setImageBitmap(imageSelectedCircle);
					if(dispose != null) {
						dispose.recycle();
					}
					if(disposeCircle != null) {
						disposeCircle.recycle();
					}
				}
			}
		}.execute(imageUri);
	}

	protected void onResultInvitation(int resultCode) {
		// 2: invitation accepted, 3: invitation declined
		if(resultCode == 2) {
			// Accepting registers at once with the current name, no phone and no photo. The
			// confirm request follows in processRegisterApiResponse.
			invitationAccepted = true;
			showProgress(true);
			new Api(this, false).send(this, new UserRegisterRequest(
					editText_name.getText().toString(),
					editText_email.getText().toString(),
					null,
					Utils.md5(editText_password.getText().toString()),
					null));
		} else if(resultCode == 3) {
			// Declining shows the name page so the user can finish registering. The family is
			// rejected after the registration reply.
			invitationAccepted = false;
			showPage(PAGE_NAME);
		}
	}

	public void onButtonAddPhoto(View view) {
		Utils.startImagePickActivity(this, REQUEST_IMAGE_PICK, null);
	}
	
	public void onButtonNext(View view) {
		final String email = editText_email.getText().toString();
		final String password = editText_password.getText().toString();
		
		// Page 0 needs both fields and the consent checkbox before the email is checked with the
		// server.
		if(page == PAGE_EMAIL) {
			if(TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
				showNotification(R.string.general_emailOrPasswordEmpty);
			} else if(!checkBox_allowCollect.isChecked()) {
				showNotification(R.string.register_agreeToCollect);
			} else {
				showProgress(true);
				new Api(this, false).send(this, new UserCheckEmailRequest(email));
			}
		} else if(page == PAGE_NAME) {
			final String name = editText_name.getText().toString();
			final String phone = editText_phoneNumber.getText().toString();
			
			if(TextUtils.isEmpty(name)) {
				showNotification(R.string.general_nameEmpty);
			} else {
				showProgress(true);
				
				// A photo is PNG-compressed and Base64-encoded off the main thread, then sent with
				// the other fields. Without a photo, the image argument is null.
				if(imageSelected != null) {
					new AsyncTask<Bitmap, Void, String>() {
						@Override
						protected String doInBackground(Bitmap... params) {
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							params[0].compress(Bitmap.CompressFormat.PNG, 80, bos);
							return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
						}
						
						@Override
						protected void onPostExecute(String result) {
							// Runs in onPostExecute, back on the main thread, and replies still go
							// to this activity as the listener.
							new Api(getApplicationContext(), false).send(RegisterActivity.this,
									new UserRegisterRequest(name, email, phone,
											Utils.md5(password), result));
						}
					}.execute(imageSelected);
				} else {
					new Api(this, false).send(this, new UserRegisterRequest(name, email, phone,
							Utils.md5(password), null));
				}
			}
		} else if(page == PAGE_SUCCESS) {
			// The success page ends the wizard, and LoginActivity then opens the main screen.
			setResult(RESULT_OK);
			finish();
		}
	}

	private void showPage(int i) {
		// Shows only the layout whose offset from R.id.layout_page1 equals i, so the three page
		// layouts need consecutive ids in page order.
		for(int j = 0; j < 3; j++) {
			findViewById(R.id.layout_page1 + j).setVisibility(j == i ? View.VISIBLE : View.GONE);
		}
		
		if(i == PAGE_EMAIL || i == PAGE_NAME) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(R.string.general_register);
		} else if(i == PAGE_SUCCESS) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setTitle(R.string.register_successTitle);
			
			// Admins see the add-member panel unless they came through an accepted invitation. For
			// example, an admin who accepted gets the smiley and the non-admin panel instead.
			if(getGroup().Role == MemberRole.ADMIN && (!invitationPending || !invitationAccepted)) {
				imageView_smiley.setVisibility(View.GONE);
				layout_addMember.setVisibility(View.VISIBLE);
				layout_nonAdmin.setVisibility(View.GONE);
			} else {
				imageView_smiley.setVisibility(View.VISIBLE);
				layout_addMember.setVisibility(View.GONE);
				layout_nonAdmin.setVisibility(View.VISIBLE);
			}
			
			// The continue button is hidden on the success page, where back acts as continue.
			button_continue.setVisibility(View.GONE);
		}
		// page is updated only after the views for the new page are set.
		page = i;
	}

	@Override
	public void onApiResponse(RequestBase request, ResponseBase response) {
		showProgress(false);
		
		// Any error shows the server message and leaves the current page in place, so the user can
		// retry.
		if(response.Status == ResponseStatus.ERROR) {
			showNotification(response.Error);
		} else {
			if(response instanceof UserRegisterResponse) {
				processRegisterApiResponse((UserRegisterResponse) response);
			} else if(response instanceof UserCheckEmailResponse) {
				processCheckEmailApiResponse((UserCheckEmailResponse) response);
			} else if(response instanceof FamilyConfirmResponse || response instanceof FamilyRejectResponse) {
				// Confirm and reject replies are both treated as login data.
				processConfirmRejectApiResponse((UserLoginResponse)response);
			}
		}
	}

	private void processConfirmRejectApiResponse(UserLoginResponse response) {
		getApp().processSuccessfulLoginData(response);
		// A further pending invitation opens the invitation screen without waiting for a result,
		// while this screen moves on to the success page.
		if(response.PendingFamilyInvitation) {
			startActivity(new Intent(this, InvitationActivity.class)
				.putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", response.PendingFamilyID)
				.putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", response.PendingInvitationFrom));
		}
		showPage(PAGE_SUCCESS);
	}

	@Override
	public void onApiFinished() {
		// irrelevant
	}

	private void processCheckEmailApiResponse(UserCheckEmailResponse response) {
		invitationPending = response.PendingFamilyInvitation;
		
		// Prefills the invited name and passes EXTRA_SEND_REQUESTS as false. Confirm or reject is
		// sent from this screen after registering.
		if(invitationPending) {
			editText_name.setText(response.Name);
			startActivityForResult(new Intent(this, InvitationActivity.class)
					.putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", response.PendingFamilyID)
					.putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", response.PendingInvitationFrom)
					.putExtra("com.brilabex.garvivo.android.EXTRA_SEND_REQUESTS", false),
					REQUEST_INVITATION);
		} else {
			showPage(PAGE_NAME);
		}
	}

	private void processRegisterApiResponse(UserLoginResponse response) {
		// The user hash for the family request is read from storage after
		// processSuccessfulLoginData, so that call must come first.
		getApp().processSuccessfulLoginData(response);
		
		if(invitationPending) {
			showProgress(true);
			
			if(invitationAccepted) {
				new Api(this, false).send(this, new FamilyConfirmRequest(getStorage().getUserHash(), response.PendingFamilyID));
			} else {
				new Api(this, false).send(this, new FamilyRejectRequest(getStorage().getUserHash(), response.PendingFamilyID));
			}
		} else {
			showPage(PAGE_SUCCESS);
		}
		
		// The registration event is logged whether or not a family request follows.
		getApp().logEvent(App.Event.UserRegistered);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Back leaves the activity from page 0, steps from the name page back to the email page,
		// and finishes the wizard from the success page.
		if(page == PAGE_EMAIL) {
			super.onBackPressed();
		} else if(page == PAGE_NAME) {
			showPage(page - 1);
		} else if(page == PAGE_SUCCESS) {
			onButtonNext(null);
		}
	}
	
	@Override
	public void showProgress(boolean show) {
		super.showProgress(show);
		
		// Disables every control in the form while a request or an image task runs.
		Utils.setEnableViewGroup(layout_form, !show);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Both bitmaps are recycled and cleared here to release their memory together with the
		// activity.
		if(imageSelected != null) {
			imageSelected.recycle();
			imageSelected = null;
		}
		if(imageSelectedCircle != null) {
			imageSelectedCircle.recycle();
			imageSelectedCircle = null;
		}
	}
}

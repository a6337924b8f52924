/*
 * Creator that rebuilds a PublicKeyCredentialCreationOptions from a parcel of eleven fields with
 * ids 2 to 12. Nested objects are built through their own CREATOR with t, the two lists through y,
 * and scalars through r, Q, V and u. Each id outside 2 to 12 goes to c0. Once the position reaches
 * end and A is called with that bound, the locals are passed to the constructor in id order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

public final class PublicKeyCredentialCreationOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
        PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
        byte[] bytes = null;
        ArrayList parameters = null;
        // Boxed Double and Integer stay null when ids 6 and 9 are absent, so an unset value can be
        // told apart from 0.
        Double doubleValue = null;
        ArrayList descriptors = null;
        AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
        Integer integerValue = null;
        TokenBinding tokenBinding = null;
        String text = null;
        AuthenticationExtensions authenticationExtensions = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The cases '\t', '\n' and '\f' are ids 9, 10 and 12 written as char literals. For
            // example, an int whose low 16 bits are 0x000A takes the TokenBinding branch.
            switch ((char) i) {
                case 2:
                    publicKeyCredentialRpEntity = f_2.t(parcel, i, PublicKeyCredentialRpEntity.CREATOR);
                    break;
                case 3:
                    publicKeyCredentialUserEntity = f_2.t(parcel, i, PublicKeyCredentialUserEntity.CREATOR);
                    break;
                case 4:
                    bytes = f_2.r(i, parcel);
                    break;
                case 5:
                    // y is given PublicKeyCredentialParameters.CREATOR here and
                    // PublicKeyCredentialDescriptor.CREATOR at id 7, so the two lists are built
                    // with different creators.
                    parameters = f_2.y(parcel, i, PublicKeyCredentialParameters.CREATOR);
                    break;
                case 6:
                    doubleValue = f_2.Q(i, parcel);
                    break;
                case 7:
                    descriptors = f_2.y(parcel, i, PublicKeyCredentialDescriptor.CREATOR);
                    break;
                case 8:
                    // Id 8 is built by AuthenticatorSelectionCriteria.CREATOR, the same type that
                    // AuthenticatorSelectionCriteriaCreator returns.
                    authenticatorSelectionCriteria = f_2.t(parcel, i, AuthenticatorSelectionCriteria.CREATOR);
                    break;
                case '\t':
                    integerValue = f_2.V(i, parcel);
                    break;
                case '\n':
                    tokenBinding = f_2.t(parcel, i, TokenBinding.CREATOR);
                    break;
                case 11:
                    text = f_2.u(i, parcel);
                    break;
                case '\f':
                    authenticationExtensions = f_2.t(parcel, i, AuthenticationExtensions.CREATOR);
                    break;
                default:
                    f_2.c0(i, parcel);
                    break;
            }
        }
        f_2.A(end, parcel);
        // Any field whose id never appeared reaches the constructor as null.
        return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, bytes, parameters, doubleValue, descriptors, authenticatorSelectionCriteria, integerValue, tokenBinding, text, authenticationExtensions);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialCreationOptions[i];
    }
}

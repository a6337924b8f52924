package com.brilabex.garvivo.android.ui.premium.inapp.offer.f_2

/** The offer's subscription under the name its restart lambda casts to. */
typealias c_2 = com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferViewModel.Subscription

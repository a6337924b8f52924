package com.brilabex.garvivo.android.utils

/** The transformation the contact screen asks the image loader for; the loader stand-in shows pictures as they are. */
class ContactPhotoTransformation

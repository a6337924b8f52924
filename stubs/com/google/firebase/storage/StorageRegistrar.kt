// Stand-in for Cloud Storage for Firebase's component registrar (com.google.firebase.storage.StorageRegistrar): its
// component factory (`a`) hands out the storage stand-in's one instance.
package com.google.firebase.storage

class StorageRegistrar {
    companion object {
        @JvmStatic
        fun a(registrar: StorageRegistrar, lookup: Any?): FirebaseStorage = FirebaseStorage.getInstance()
    }
}

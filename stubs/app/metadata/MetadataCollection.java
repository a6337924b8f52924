// Stand-in for libphonenumber's PhoneMetadataCollection under a renamed name: readExternal hands on to the library's
// collection and keeps its metadata list in entries.
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata;

import java.io.IOException;
import java.io.ObjectInput;
import java.util.ArrayList;
import java.util.List;

public final class MetadataCollection {
    public final List<Phonemetadata.PhoneMetadata> entries = new ArrayList<>();

    public void readExternal(ObjectInput in) throws IOException {
        Phonemetadata.PhoneMetadataCollection collection = new Phonemetadata.PhoneMetadataCollection();
        collection.readExternal(in);
        entries.addAll(collection.getMetadataList());
    }
}

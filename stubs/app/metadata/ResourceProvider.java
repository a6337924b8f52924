// Stand-in for libphonenumber's MetadataLoader under a renamed name: openResource opens a metadata file; the library's
// loadMetadata hands on to it.
package app.metadata;

import com.google.i18n.phonenumbers.MetadataLoader;

import java.io.InputStream;

public interface ResourceProvider extends MetadataLoader {
    InputStream openResource(String path);

    @Override
    default InputStream loadMetadata(String metadataFileName) {
        return openResource(metadataFileName);
    }
}

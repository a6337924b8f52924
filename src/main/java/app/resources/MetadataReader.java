/*
 * Reads a serialized libphonenumber PhoneMetadataCollection from a stream and returns its metadata
 * list. A null stream yields an empty list, while an unreadable stream or an empty collection
 * raises IllegalStateException. Once the try block is entered the stream is closed on every path,
 * and close errors are only logged.
 */
package app.resources;

import com.google.i18n.phonenumbers.Phonemetadata;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataReader {

    public static final Logger LOGGER = Logger.getLogger(MetadataReader.class.getName());

    public static List readMetadata(InputStream is) {

        if (is == null) {
            return Collections.emptyList();
        }

        ObjectInputStream ois = null;

        try {
            ois = new ObjectInputStream(is);
            Phonemetadata.PhoneMetadataCollection items = new Phonemetadata.PhoneMetadataCollection();
            items.readExternal(ois);

            // An empty collection is rejected here, whereas a null stream returned an empty list
            // above.
            if (items.getMetadataList().isEmpty()) {
                throw new IllegalStateException("Empty metadata");
            }

            return items.getMetadataList();

        } catch (IOException e) {
            throw new IllegalStateException("Unable to parse metadata file", e);
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps; the raw stream is
            // closed directly only when the wrapper could not be created, for example on a bad
            // stream header.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    LOGGER.log(Level.WARNING, "Error closing input stream (ignored)", e);
                }
            } else {
                try {
                    is.close();
                } catch (IOException e) {
                    LOGGER.log(Level.WARNING, "Error closing input stream (ignored)", e);
                }
            }
        }
    }
}

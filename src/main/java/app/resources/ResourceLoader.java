/*
 * Supplies libphonenumber metadata by opening the named path as a class resource; when the
 * resource is absent it logs a warning and returns null, which MetadataReader.readMetadata maps to
 * an empty list.
 */
package app.resources;

import com.google.i18n.phonenumbers.MetadataLoader;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader implements MetadataLoader {

    public static final Logger LOGGER = Logger.getLogger(ResourceLoader.class.getName());

    @Override
    public InputStream loadMetadata(String path) {

        // A path without a leading slash resolves relative to this class's package.
        final InputStream is = ResourceLoader.class.getResourceAsStream(path);
        if (is == null) {
            LOGGER.log(Level.WARNING, "File " + path + " not found");
        }

        return is;
    }
}

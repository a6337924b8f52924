package app.resources;

import app.metadata.ResourceProvider;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader implements ResourceProvider {

    public static final Logger LOGGER = Logger.getLogger(ResourceLoader.class.getName());

    @Override
    public InputStream openResource(String path) {

        final InputStream is = ResourceLoader.class.getResourceAsStream(path);
        if (is == null) {
            LOGGER.log(Level.WARNING, "File " + path + " not found");
        }

        return is;
    }
}

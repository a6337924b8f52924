/*
 * A factory object that keeps no state. Its wider constructor builds a channel from the config,
 * the reader and a handler wrapped in a TaggedHolder, then passes it to the narrow constructor,
 * which keeps neither argument.
 */
package app.routing;

import app.MultiplexedHandler;
import app.locking.TaggedHolder;
import app.messages.MessageConfig;
import app.resources.MetadataReader;

import com.google.firebase.messaging.x_2;

public final class LegacyFactory {

    public LegacyFactory(KeyHolder holder1, Channel channel) {}

    public LegacyFactory(KeyHolder holder1, MessageConfig config, MetadataReader reader) {

        // Each construction builds a new handler and holder, so no routing state is shared between
        // factories.
        this(holder1, new x_2(
                config,
                reader,
                new TaggedHolder(new MultiplexedHandler(29))
        ));
    }
}

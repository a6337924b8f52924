/*
 * Holds a key holder and a channel. The wider constructor builds the channel itself from the
 * config and reader, routing through a new KeyRouter.
 */
package app.routing;

import app.messages.MessageConfig;
import app.resources.MetadataReader;

import com.google.firebase.messaging.x_2;

public final class Wiring {

    public final KeyHolder keyHolder;
    public final Channel channel;

    public Wiring(KeyHolder holder1, Channel channel) {

        keyHolder = holder1;
        this.channel = channel;
    }

    public Wiring(KeyHolder holder1, MessageConfig config, MetadataReader reader) {

        // Each Wiring gets its own KeyRouter, so routing state is not shared between instances.
        this(holder1, new x_2(
                config,
                reader,
                new KeyRouter()
        ));
    }
}

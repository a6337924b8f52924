/*
 * The same shape as LegacyFactory, except that the wrapped handler is a DefaultPolicy with mode 0.
 * No argument is kept in a field.
 */
package app.routing;

import app.locking.TaggedHolder;
import app.messages.MessageConfig;
import app.resources.MetadataReader;

import com.google.firebase.messaging.x_2;

public final class ServiceFactory {

    public ServiceFactory(KeyHolder holder1, Channel channel) {}

    public ServiceFactory(KeyHolder holder1, MessageConfig config, MetadataReader reader) {

        // Mode 0 makes the policy accept all content and use each message's code as its key.
        this(holder1, new x_2(
                config,
                reader,
                new TaggedHolder(new DefaultPolicy(0))
        ));
    }
}

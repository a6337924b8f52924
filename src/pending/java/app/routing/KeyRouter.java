package app.routing;

import app.MultiplexedHandler;
import app.locking.TaggedHolder;
import app.messages.Message;

public final class KeyRouter implements Router {

    public final TaggedHolder primary = new TaggedHolder(new DefaultPolicy(0));
    public final TaggedHolder fallback = new TaggedHolder(new MultiplexedHandler(29));

    // Messages whose key is "001" go to the primary handler, all others to the fallback.
    @Override
    public final void route(Message packet) {
        // The key is read through fallback's target, which must be a KeyExtractor yielding a
        // String; a null key throws.
        TaggedHolder handler = fallback;
        if (!((String) ((KeyExtractor) handler.target).extractKey(packet)).equals("001"))
            handler.route(packet);
        else
            primary.route(packet);
    }
}

/*
 * Abstract callback receiving a raw item list and a close notice.
 */
package app.events;

import java.util.List;

public abstract class ItemListener {

    public abstract void onItems(List items);

    public abstract void onClose();

}

package app.camera2;

// Action run when a zone item is clicked
public interface ZoneClickAction {
    /**
     * Takes no arguments, so each action carries its own item state.
     */
    void onItemClick();
}

package checkout;

/**
 * Told when the check-out button of a flight page is pressed.
 */
public interface OnCheckOutListener {
    void onCheckOut();
}

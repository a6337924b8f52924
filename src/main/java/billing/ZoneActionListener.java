/*
 * Single action a zone tile runs when ZoneItemViewHolder sees a click.
 */
package billing;

public interface ZoneActionListener {
    void onAction();
}

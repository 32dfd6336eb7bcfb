package listener;

/**
 * Implementers must supply both callbacks, even if one does nothing.
 */
public interface Listener {
    /** The list shown is empty: show the empty view. */
    void onListEmpty();

    /** The list shown has items: hide the empty view. */
    void onListNotEmpty();
}

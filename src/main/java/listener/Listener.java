package listener;

/**
 * Implementers must supply both callbacks, even if one does nothing.
 */
public interface Listener {
    void onStop();

    void onStart();
}

/*
 * Receives a result code paired with an untyped data object.
 */
package app.storage.callback;

public interface ResultCallback {
    void onResult(int resultCode, Object data);
}

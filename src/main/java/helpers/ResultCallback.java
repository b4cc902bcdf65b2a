/*
 * Receives whether a permission check or request ended granted.
 */
package helpers;

public interface ResultCallback {
    void onResult(boolean granted);
}

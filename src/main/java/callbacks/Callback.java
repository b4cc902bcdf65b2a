/*
 * Marks that a step, such as a dialog closing, has finished.
 */
package callbacks;

public interface Callback {
    void onDone();
}

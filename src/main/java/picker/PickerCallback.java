/*
 * Receives the new number of picked photos each time the selection changes.
 */
package picker;

/** Told how many photos are picked. */
public interface PickerCallback {
    void onSelectionChanged(int count);
}

/*
 * Lets the adjust grid hand the parameters of a chosen setting to the editor.
 */
package editor;

import adjust.AdjustAdapter;

/** The editor screen as the adjust grid sees it. */
public interface EditorCallback {
    void applyAdjustItem(AdjustAdapter.FilterParams filterParams);
}

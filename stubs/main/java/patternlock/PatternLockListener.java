/* Stand-in for PatternLockView's listener (not served here). */
package patternlock;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/** Told as the user draws a pattern. */
public interface PatternLockListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}

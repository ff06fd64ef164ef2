/*
 * Stand-in for the callback of the video-trimming module the app used (not identified; no
 * registry here serves it), in the package the code names. See a.g.a.b.VideoTrimmer here.
 */
package a.g.a.a;

import android.net.Uri;

import java.io.IOException;

public interface TrimCallback {

    void onTrimStarted();

    /** The trimmed video, as a Uri of its file path. */
    void getResult(Uri uri) throws IOException;

    void cancelAction();

    void onError(String message);
}

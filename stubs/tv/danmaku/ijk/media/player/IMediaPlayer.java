// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player), whose native player is not
// served: the members the project calls, implemented by IjkMediaPlayer on android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import java.io.IOException;

public interface IMediaPlayer {

    /** The first video frame was rendered; the same value as MediaPlayer's. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /** An unknown error and an I/O error; the same values as MediaPlayer's. */
    int MEDIA_ERROR_UNKNOWN = 1;

    int MEDIA_ERROR_IO = -1004;

    void setDisplay(SurfaceHolder holder);

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void reset();

    void release();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}

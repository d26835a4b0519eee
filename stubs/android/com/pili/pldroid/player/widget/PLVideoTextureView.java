// Plain stand-in for the PLDroid player SDK (com.pili.pldroid.player.widget.PLVideoTextureView),
// which is not served here; not a rebuild: an android.media.MediaPlayer drawn on a TextureView,
// reporting through the PLOn* listeners where the SDK would. Prepared without waiting for the
// surface; a tap shows or hides the media controller.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl, TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared;
    private boolean looping;
    private long prepareStart;
    private AVOptions options = new AVOptions();
    private View bufferingIndicator;
    private IMediaController mediaController;
    private PLOnPreparedListener onPreparedListener;
    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setBufferingIndicator(View view) {
        this.bufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setEnabled(prepared);
        }
    }

    public void setOnPreparedListener(PLOnPreparedListener l) { onPreparedListener = l; }

    public void setOnInfoListener(PLOnInfoListener l) { onInfoListener = l; }

    public void setOnErrorListener(PLOnErrorListener l) { onErrorListener = l; }

    public void setOnCompletionListener(PLOnCompletionListener l) { onCompletionListener = l; }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) { onBufferingUpdateListener = l; }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }

    /** Not applied: the picture is stretched to the view. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVideoPath(String path) {
        release();
        prepared = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            showBuffering(false);
            mp.setLooping(looping);
            // Only the start position is read from the options; the prepare timeout, decoder
            // choice and log level set through AVOptions have no effect in this stub, while the
            // SDK applies them.
            int start = options.getInteger(AVOptions.KEY_START_POSITION);
            if (start > 0) {
                mp.seekTo(start);
            }
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared((int) (System.currentTimeMillis() - prepareStart));
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == PLOnInfoListener.MEDIA_INFO_BUFFERING_START || what == PLOnInfoListener.MEDIA_INFO_BUFFERING_END) {
                showBuffering(what == PLOnInfoListener.MEDIA_INFO_BUFFERING_START);
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(what, extra);
            }
            return true;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            showBuffering(false);
            int code = what == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_IO
                    ? PLOnErrorListener.ERROR_CODE_IO_ERROR
                    : prepared ? PLOnErrorListener.MEDIA_ERROR_UNKNOWN : PLOnErrorListener.ERROR_CODE_OPEN_FAILED;
            reportError(code);
            return true;
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(percent);
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(width, height);
            }
        });
        try {
            player.setDataSource(path);
            if (surface != null) {
                player.setSurface(surface);
            }
            prepareStart = System.currentTimeMillis();
            showBuffering(true);
            player.prepareAsync();
        } catch (Exception e) {
            showBuffering(false);
            reportError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
        }
    }

    @Override
    public void start() {
        // A start() that arrives before preparation finishes is dropped, not remembered, so
        // playback begins only when start() is called again after onPrepared; the SDK, like
        // android.widget.VideoView, begins playing on its own once prepared if start() came first.
        if (player != null && prepared) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void stopPlayback() {
        release();
    }

    @Override
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** The stand-in reads no stream metadata: width and height of the video only. */
    public HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();
        if (player != null && prepared) {
            metadata.put("width", String.valueOf(player.getVideoWidth()));
            metadata.put("height", String.valueOf(player.getVideoHeight()));
        }
        return metadata;
    }

    /** Not measured by the stand-in. */
    public long getVideoBitrate() {
        return 0;
    }

    /** Not measured by the stand-in. */
    public int getVideoFps() {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return true;
    }

    private void reportError(int code) {
        if (onErrorListener != null) {
            onErrorListener.onError(code);
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

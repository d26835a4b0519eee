/*
 * Plays one video with a single MediaPlayer that is rebuilt and released on a background
 * HandlerThread, while every player event is sent on to the UI thread. When the TextureView's
 * surface first becomes available, the static url and looping values go into a VideoSource, and
 * PlayerHandler is sent a release message followed by a prepare message. Prepare builds a new
 * MediaPlayer, registers this object for all its callbacks and starts async preparation. Callbacks
 * post to mainHandler and update the view that ConfigUtils reports as current or active. The first
 * SurfaceTexture is kept and handed to later texture views.
 */
package app.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.lang.reflect.Method;
import java.util.Map;

import app.util.ConfigUtils;

public class VideoPlayer implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Runs PlayerHandler, so player creation and release stay off the UI thread.
     */
    public HandlerThread playerThread;
    public PlayerHandler playerHandler;
    /**
     * Bound to the looper of the thread that builds the instance, which must have one; events are
     * posted here to reach the views.
     */
    public Handler mainHandler;
    /**
     * Replaced on each prepare message, which first releases the one held here.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * These statics are never assigned in this class; they are read in onSurfaceTextureAvailable
     * to start playback.
     */
    public static String url;
    public static boolean looping;
    public static VideoTextureView callback;
    /**
     * Last reported video size; zero means unknown, and both are reset on each prepare.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * Created on the first getInstance call; posted callbacks use it to read the size fields.
     */
    public static VideoPlayer instance;
    /**
     * Kept once the first surface arrives and reused for later views and for each new player's
     * Surface.
     */
    public static SurfaceTexture surfaceTexture;

    /**
     * The thread is started before its looper is read, since a HandlerThread has no looper until
     * it runs.
     */
    public VideoPlayer() {
        playerThread = new HandlerThread("JieCaoVideoPlayer");
        playerThread.start();
        playerHandler = new PlayerHandler(playerThread.getLooper());
        mainHandler = new Handler();
    }

    public static VideoPlayer getInstance() {
        if (instance == null) {
            instance = new VideoPlayer();
        }
        return instance;
    }

    /**
     * Queues code 2, which PlayerHandler handles by releasing the current MediaPlayer; messages
     * run in order, so a release queued before a prepare finishes first.
     */
    public void releasePlayer() {
        Message msg = new Message();
        msg.what = 2;
        playerHandler.sendMessage(msg);
    }

    /**
     * Playback begins as soon as preparation ends, and only then is the current view told, on the
     * UI thread.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ConfigUtils.getCurrentPlayer() != null) {
                    ConfigUtils.getCurrentPlayer().onPrepared();
                }
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ConfigUtils.getCurrentPlayer() != null) {
                    ConfigUtils.getCurrentPlayer().onAutoCompletion();
                }
            }
        });
    }

    /**
     * The active view gets the percent, not the current one; percent is final so the posted task
     * can read it.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoPlayerView player = ConfigUtils.activePlayer;
                if(player != null) player.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // the player view has no work to do after a seek
            }
        });
    }

    /**
     * The view moves to state 7 and, if it is the current player, a release is queued. Returning
     * false makes MediaPlayer go on to call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ConfigUtils.getCurrentPlayer() != null) {
                    VideoPlayerView player = ConfigUtils.getCurrentPlayer();
                    Log.e("JieCaoVideoPlayer", "onError " + what + " - " + extra + " [" + player.hashCode() + "] ");
                    // errors 38 and -38 are ignored
                    if (what != 38 && what != -38) {
                        player.setUiWitStateAndScreen(7);
                        if (player.isCurrentPlayer()) {
                            VideoPlayer.getInstance().releasePlayer();
                        }
                    }
                }
            }
        });
        return false;
    }

    /**
     * Only buffering start and end change the view; other codes return before logging. Example: a
     * view in state 2 gets backup 2 and shows state 3, then buffering end shows 2 again and sets
     * the backup to -1, so a repeated end does nothing.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoPlayerView player = ConfigUtils.activePlayer;
                if (player != null) {
                    Log.d("JieCaoVideoPlayer", "onInfo what - " + what + " extra - " + extra);
                    String state;
                    if (what == 701) {
                        // keep the state to restore it once buffering ends
                        player.bufferStateBackup = player.currentState;
                        player.setUiWitStateAndScreen(3);
                        state = "MEDIA_INFO_BUFFERING_START";
                    } else {
                        if (what != 702) {
                            return;
                        }
                        int backup = player.bufferStateBackup;
                        if (backup != -1) {
                            player.setUiWitStateAndScreen(backup);
                            player.bufferStateBackup = -1;
                        }
                        state = "MEDIA_INFO_BUFFERING_END";
                    }
                    Log.d("JieCaoVideoPlayer", state);
                }
            }
        });
        return false;
    }

    /**
     * Stores the size on the callback thread, then on the UI thread gives the texture view a
     * Point, or null when either side is zero: 1280x720 gives Point(1280,720), 0x720 gives null.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ConfigUtils.getCurrentPlayer() != null) {
                    VideoPlayerView player = ConfigUtils.getCurrentPlayer();
                    Log.i("JieCaoVideoPlayer", "onVideoSizeChanged  [" + player.hashCode() + "] ");
                    VideoTextureView view = callback;
                    VideoPlayer manager = VideoPlayer.getInstance();
                    view.setVideoSize(manager.videoWidth != 0 && manager.videoHeight != 0 ? new Point(manager.videoWidth, manager.videoHeight) : null);
                }
            }
        });
    }

    /**
     * Only the first surface starts a player: it is saved, then a release and a prepare with the
     * static url, no headers and the looping flag are queued; an empty url queues nothing. Later
     * views are given the saved texture instead, so the player's Surface still targets it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i("JieCaoVideoPlayer", "onSurfaceTextureAvailable [" + this.hashCode() + "] ");
        SurfaceTexture saved = surfaceTexture;
        if (saved == null) {
            surfaceTexture = surface;
            VideoTextureView textureView = callback;
            Context context = textureView.getContext();
            String videoUrl = url;
            boolean loop = looping;
            if(!TextUtils.isEmpty(videoUrl)) {
                    releasePlayer();
                    Message msg = new Message();
                msg.what = 0;
                msg.obj = new VideoSource(context, videoUrl, null, loop);
                playerHandler.sendMessage(msg);
            }
        } else {
            callback.setSurfaceTexture(saved);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i("JieCaoVideoPlayer", "onSurfaceTextureSizeChanged [" + this.hashCode() + "] ");
    }

    /**
     * Returns false while a texture is saved, so the TextureView does not release it and it stays
     * usable for the next view.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Runs on playerThread; code 0 builds and prepares a new player from a VideoSource, code 2
     * releases the current one.
     */
    public class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // Reset so the last video's size is not reported for the new one.
                        videoWidth = 0;
                        videoHeight = 0;
                        // The old player is freed before the field is replaced, so at most one is
                        // held.
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Looks up MediaPlayer's declared setDataSource(String, Map) and calls it
                        // with the url and the headers, which may be null.
                        Method mSetDataSourceMethod = MediaPlayer.class.getDeclaredMethod("setDataSource", String.class, Map.class);
                        mSetDataSourceMethod.invoke(mediaPlayer, ((VideoSource) msg.obj).url, ((VideoSource) msg.obj).headers);
                        mediaPlayer.setLooping(((VideoSource) msg.obj).looping);
                        mediaPlayer.setOnPreparedListener(VideoPlayer.this);
                        mediaPlayer.setOnCompletionListener(VideoPlayer.this);
                        mediaPlayer.setOnBufferingUpdateListener(VideoPlayer.this);
                        mediaPlayer.setScreenOnWhilePlaying(true);
                        mediaPlayer.setOnSeekCompleteListener(VideoPlayer.this);
                        mediaPlayer.setOnErrorListener(VideoPlayer.this);
                        mediaPlayer.setOnInfoListener(VideoPlayer.this);
                        mediaPlayer.setOnVideoSizeChangedListener(VideoPlayer.this);
                        // Preparation is async; onPrepared later starts playback. The Surface is
                        // built from the saved texture.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setSurface(new Surface(surfaceTexture));
                    } catch (Exception e) {
                        // onError posts its view change to the UI thread, so calling it here on
                        // the worker thread is fine; the unknown code is neither 38 nor -38, so it
                        // is not ignored.
                        e.printStackTrace();
                        // The view is told as for a player error, so it leaves its loading state.
                        onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }

                    break;
                case 2:
                    mediaPlayer.release();
                    break;
            }
        }
    }

    public class VideoSource {
        public String url;
        public Map<String, String> headers;
        public boolean looping;

        public VideoSource(Context context, String url, Map<String, String> headers, boolean looping) {
            this.url = url;
            this.headers = headers;
            this.looping = looping;
        }
    }
}

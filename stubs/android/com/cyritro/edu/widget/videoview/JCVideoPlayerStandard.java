// Plain stand-in for the project's JieCao video player widget
// (com.cyritro.edu.widget.videoview.JCVideoPlayerStandard), which is not in the tree; not a
// rebuild: a TextureView over JCMediaManager's MediaPlayer with a title, back, fullscreen and
// tiny-back button, and the callbacks MediaPlayerActivity listens to.
package com.cyritro.edu.widget.videoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyritro.edu.listener.BackClickListener;
import com.cyritro.edu.listener.ChangeScreenListener;
import com.cyritro.edu.listener.CompleteListener;
import com.cyritro.edu.listener.MenuClickListener;
import com.cyritro.edu.listener.PreparedListener;

public class JCVideoPlayerStandard extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final int CURRENT_STATE_NORMAL = 0;
    private static final int CURRENT_STATE_PREPARING = 1;
    private static final int CURRENT_STATE_PLAYING = 2;
    private static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    private static final int CURRENT_STATE_ERROR = 7;

    private static JCVideoPlayerStandard current;

    /** What is played and how it is shown: screen 0 normal, 1 list, 2 fullscreen, 3 tiny. */
    public String url;
    public Object[] objects;
    public int currentScreen;
    public int currentState = CURRENT_STATE_NORMAL;

    public final TextView titleTextView;
    public final ImageView backButton;
    public final ImageView fullscreenButton;
    public final ImageView tinyBackImageView;
    private final LinearLayout topContainer;
    private final FrameLayout textureViewContainer;
    private TextureView textureView;
    private Surface surface;
    private boolean prepared;

    private ChangeScreenListener changeScreenListener;
    private MenuClickListener menuClickListener;
    private CompleteListener completeListener;
    private BackClickListener backClickListener;
    private PreparedListener preparedListener;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(-1, -1));
        topContainer = new LinearLayout(context);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        fullscreenButton = new ImageView(context);
        topContainer.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        topContainer.addView(titleTextView, new LinearLayout.LayoutParams(0, -2, 1));
        topContainer.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(topContainer, new LayoutParams(-1, -2, Gravity.TOP));
        tinyBackImageView = new ImageView(context);
        tinyBackImageView.setVisibility(INVISIBLE);
        addView(tinyBackImageView, new LayoutParams(dp(30), dp(30), Gravity.TOP | Gravity.START));
        backButton.setOnClickListener(v -> {
            if (backClickListener != null) backClickListener.onBackClick(currentScreen);
        });
        tinyBackImageView.setOnClickListener(v -> {
            if (backClickListener != null) backClickListener.onBackClick(currentScreen);
        });
        fullscreenButton.setOnClickListener(v -> {
            if (changeScreenListener != null) changeScreenListener.onChangeScreenClick(currentScreen);
        });
    }

    public void setOnChangeScreenClick(ChangeScreenListener listener) { changeScreenListener = listener; }

    public void setOnMenuClick(MenuClickListener listener) { menuClickListener = listener; }

    public void setOnCompleteListener(CompleteListener listener) { completeListener = listener; }

    public void setOnBackClick(BackClickListener listener) { backClickListener = listener; }

    public void setOnPrepared(PreparedListener listener) { preparedListener = listener; }

    public void setUiWitStateAndScreen(int state) {
        // This only stores the state, while JieCao's JCVideoPlayerStandard also changes which
        // controls show for each state.
        currentState = state;
    }

    /** 0 VISIBLE, 4 INVISIBLE, 8 GONE for the top bar, bottom bar, start button, loading, thumb, cover. */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg) {
        // Only the top bar's visibility is applied and the other five arguments are ignored,
        // whereas JieCao's player also sets the bottom bar, start button, loading bar, thumb and
        // cover as given.
        topContainer.setVisibility(topCon);
    }

    public void initTextureView() {
        textureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
    }

    /** Shows the texture and starts loading url; playback starts once prepared. */
    public void addTextureView() {
        textureViewContainer.addView(textureView, new LayoutParams(-1, -1, Gravity.CENTER));
        if (current != null && current != this) {
            current.currentState = CURRENT_STATE_NORMAL;
        }
        current = this;
        prepared = false;
        MediaPlayer player = JCMediaManager.instance().reset();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            if (preparedListener != null) preparedListener.onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
            if (completeListener != null) completeListener.onComplete(currentScreen);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
            return true;
        });
        try {
            player.setDataSource(url);
            if (surface != null) player.setSurface(surface);
            setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    /** A user action on the player (JieCao's event hook); the stand-in records none. */
    public void onEvent(int type) {
    }

    public int getCurrentPositionWhenPlaying() {
        // This gives the player's position whenever it has been prepared, including after
        // completion; JieCao's player reads it only while playing or paused and gives 0 otherwise.
        return prepared ? JCMediaManager.instance().mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? JCMediaManager.instance().mediaPlayer.getDuration() : 0;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.prepared = false;
            current.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
            current = null;
            JCMediaManager.instance().reset();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (current == this) JCMediaManager.instance().mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

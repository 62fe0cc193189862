/*
 * Runs the full-screen player. The play service inherited from BasePlayerActivity reports
 * preparation, progress, buffering, pausing and stopping through callbacks, and each one updates
 * the controller's seek bar, thin bottom progress bar, time labels, play-button level, title,
 * favorite state and cover. Touches on the controller toggle an overlay of controls, which hides
 * itself after 2000 ms through hideControlsTask posted on the root layout. Lock mode keeps only
 * the lock button reachable and swallows back presses. FloatWindowManager is attached to this
 * screen's root view on resume and switched to FLOAT mode on pause, while the seeking flag keeps
 * progress callbacks from fighting the user's drag.
 */
package offline.music.free.music.downloader.iplay.songs.play.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.binding.FullscreenPlayerBinding;
import offline.music.free.music.downloader.iplay.songs.base.BasePlayerActivity;
import offline.music.free.music.downloader.iplay.songs.base.BottomMenuDialog;
import offline.music.free.music.downloader.iplay.songs.player.PlayerState;
import offline.music.free.music.downloader.iplay.songs.player.DisplayMode;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;
import offline.music.free.music.downloader.iplay.songs.helper.CoverUrlHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ShareUtils;
import offline.music.free.music.downloader.iplay.songs.helper.TimeUtils;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.play.FloatWindowManager;

import org.greenrobot.eventbus.Subscribe;

import com.free.music.lite.player.MediaPlayerWrapper;

/**
 * Full screen player.
 */
public class LiteFullScreenActivity extends BasePlayerActivity<FullscreenPlayerBinding> implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Fade-in and fade-out animations, loaded once in initViews and shared by every view that is
     * shown or hidden.
     */
    private Animation showAnim;
    private Animation hideAnim;

    /**
     * True while the overlay is considered shown. showControls acts only when it is false and
     * bindPlayService only when it is true, so it must match what is on screen.
     */
    private boolean controlsVisible;
    /**
     * While set, back presses are refused and the overlay stays hidden apart from the lock button.
     */
    private boolean locked;
    /**
     * Set while the user drags the main seek bar, so onProgressUpdate leaves both bars alone until
     * the drag ends.
     */
    private boolean seeking;
    /**
     * Position last written to the current-time label; onProgressChanged rewrites the label only
     * when the bar moves 1000 or more away from it.
     */
    private int lastProgress;

    /**
     * Posted with a delay by showControls; when it runs, it hides the overlay through
     * bindPlayService.
     */
    protected final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            bindPlayService();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps the screen awake on this screen. A NoSuchMethodError from this call is
            // ignored, so the screen still opens.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (NoSuchMethodError e) {
            // ignore.
        }
        initViews();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_full_screen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause switches back to FLOAT, so these calls and that one must stay paired across
        // resume and pause.
        FloatWindowManager.getInstance().setDisplayMode(DisplayMode.NONE);
        // The video shows in this screen's root view while it is in front.
        FloatWindowManager.getInstance().attachGroup(binding.rootView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FloatWindowManager.getInstance().setDisplayMode(DisplayMode.FLOAT);
    }

    @Override
    public void onBackPressedSupport() {
        // While locked, the back press is consumed after the tip is shown, so the screen can only
        // be left after unlocking.
        if (locked) {
            Toast.makeText(getApplicationContext(), R.string.lock_tip_lite, Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                togglePlay();
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_menu:
                // The menu needs a current song; with no service or no song the click does
                // nothing.
                if (playService == null) {
                    return;
                }
                Music music = playService.getCurrentMusic();
                if (music == null) {
                    return;
                }
                showMoreMenu(music);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_favorites:
                toggleFavorite();
                break;
            case R.id.iv_lock:
                toggleLock();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPlayerReady() {
        // Fills the screen from the service's current song, the same way onMusicChanged does for a
        // newly chosen song.
        showSongInfo(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        showSongInfo(music);
    }

    @Override
    public void onPlayerPrepared() {
        // Once the player is prepared the duration is known, so both bars get it as their maximum
        // and the total-time label is set. The spinner is hidden and the button shows the playing
        // level.
        binding.layoutFullscreenController.progressSeekBar.setMax(playService.getDuration());
        binding.layoutFullscreenController.progressSeekBar.setProgress(playService.getPlayPosition());
        binding.layoutFullscreenController.currentTimeText.setText(R.string.play_time_start_lite);
        binding.layoutFullscreenController.totalTimeText.setText(formatTime(playService.getDuration()));
        binding.layoutFullscreenController.bottomProgress.setProgress(playService.getPlayPosition());
        binding.layoutFullscreenController.bottomProgress.setMax(playService.getDuration());

        binding.layoutFullscreenController.progressBar.setVisibility(View.INVISIBLE);
        binding.layoutFullscreenController.playButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        // For music of type YOUTUBE the cover is hidden so it does not sit over the video in the
        // root view; other music keeps it visible.
        boolean isYoutubeMusic = playService.getCurrentMusic().getMusicType() == Music.MusicType.YOUTUBE;

        binding.thumb.setVisibility(
                isYoutubeMusic ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPlayPaused() {
        binding.layoutFullscreenController.playButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        binding.layoutFullscreenController.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressUpdate(int progress) {
        // Updates are dropped during a drag so the thumb stays where the user holds it.
        if (!seeking) {
            // showSongInfo sets the maximum to 0 when the service is not playing. The first
            // progress tick after that fills in the duration and total time for both bars.
            if (binding.layoutFullscreenController.progressSeekBar.getMax() <= 0) {
                binding.layoutFullscreenController.progressSeekBar.setMax(playService.getDuration());
                binding.layoutFullscreenController.totalTimeText.setText(formatTime(playService.getDuration()));
                binding.layoutFullscreenController.bottomProgress.setMax(playService.getDuration());
            }

            binding.layoutFullscreenController.progressSeekBar.setProgress(progress);
            binding.layoutFullscreenController.bottomProgress.setProgress(progress);
        }
    }

    @Override
    public void onPlayStateChanged(int percent) {
        // percent is turned into a position on the main bar's scale, and both bars use the main
        // bar's maximum. For example, a maximum of 240000 and percent 25 set both secondary bars
        // to 60000. Values of 0 or less leave the secondary progress as it was.
        if (percent > 0) {
            binding.layoutFullscreenController.progressSeekBar.setSecondaryProgress(binding.layoutFullscreenController.progressSeekBar.getMax() * percent / 100);
            binding.layoutFullscreenController.bottomProgress.setSecondaryProgress(binding.layoutFullscreenController.progressSeekBar.getMax() * percent / 100);
        }
    }

    @Override
    public void onServiceStopped() {
        // Clears the controls and then closes the screen, since there is nothing left to play.
        binding.layoutFullscreenController.favoritesButton.setSelected(false);
        binding.layoutFullscreenController.titleText.setText("");
        binding.layoutFullscreenController.progressSeekBar.setProgress(0);
        binding.layoutFullscreenController.progressSeekBar.setSecondaryProgress(0);
        finish();
    }

    @Override
    public void onPlayerEvent(MediaPlayerWrapper mp, int what, int extra) {
        switch (what) {
            // Buffering start shows the spinner and the preparing level. Buffering end hides the
            // spinner and restores the level from the service's current state, which may be
            // playing or paused.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                binding.layoutFullscreenController.progressBar.setVisibility(View.VISIBLE);
                binding.layoutFullscreenController.playButton.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                binding.layoutFullscreenController.progressBar.setVisibility(View.INVISIBLE);
                binding.layoutFullscreenController.playButton.setImageLevel(playService.getPlayerState().ordinal());
                break;

            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == binding.layoutFullscreenController.progressSeekBar) {
            // Runs for programmatic setProgress calls as well as drags, since fromUser is not
            // checked. For example, with lastProgress 0, a move to 999 leaves the label alone,
            // while a move to 1000 rewrites it and sets lastProgress to 1000; a later jump back to
            // 0 rewrites it too.
            if (Math.abs(progress - lastProgress) >= 1000) {
                binding.layoutFullscreenController.currentTimeText.setText(formatTime(progress));
                lastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == binding.layoutFullscreenController.progressSeekBar) {
            seeking = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playService == null) {
            return;
        }

        // A seek is sent only while the service is playing or paused; otherwise the dragged thumb
        // snaps back to 0.
        if (seekBar == binding.layoutFullscreenController.progressSeekBar) {
            seeking = false;
            if (playService.isPlaying() || playService.isPaused()) {
                int progress = seekBar.getProgress();
                playService.seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    /**
     * EventBus subscriber. A MUSIC_FAVORITE_EVENT re-reads whether the current song is stored as a
     * favorite, keeping the button in step with changes made elsewhere; other event names are
     * ignored.
     */
    @Subscribe
    public void onEvent(DbChangedEvent event) {
        if (playService == null) {
            return;
        }
        Music music = playService.getCurrentMusic();
        if (TextUtils.equals(event.getEventName(), "MUSIC_FAVORITE_EVENT")) {
            binding.layoutFullscreenController.favoritesButton.setSelected(MusicDataManager.getInstance().containsMusic(music));
        }
    }

    private void playNext() {
        if (playService == null) {
            return;
        }
        playService.playNext();
    }

    private void playPrevious() {
        if (playService == null) {
            return;
        }
        playService.playPrevious();
    }

    private void togglePlay() {
        if (playService == null) {
            return;
        }
        playService.play();
    }

    private void toggleFavorite() {
        if (playService == null) {
            return;
        }
        Music music = playService.getCurrentMusic();
        if (music == null) {
            Toast.makeText(getApplicationContext(), R.string.error_play_music, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is flipped locally rather than re-read from the store; onEvent sets it again
        // from MusicDataManager when a favorite event arrives.
        MusicUtils.toggleFavorite(music);
        binding.layoutFullscreenController.favoritesButton.setSelected(!binding.layoutFullscreenController.favoritesButton.isSelected());
    }

    private void initViews() {
        WindowUtils.setFullScreen(this, true, true);
        WindowUtils.hideSystemUi(this);

        showAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_in);
        hideAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_out);

        // A touch hides the overlay when it is shown and otherwise shows it with the 2000 ms
        // auto-hide. Returning false does not consume the event, so the layout's own handling
        // still runs.
        binding.layoutFullscreenController.rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (LiteFullScreenActivity.this.controlsVisible) {
                    bindPlayService();
                } else {
                    showControls(2000);
                }
                return false;
            }
        });

        binding.layoutFullscreenController.playButton.setOnClickListener(this);
        binding.layoutFullscreenController.prevButton.setOnClickListener(this);
        binding.layoutFullscreenController.nextButton.setOnClickListener(this);
        binding.layoutFullscreenController.favoritesButton.setOnClickListener(this);

        binding.layoutFullscreenController.lockButton.setOnClickListener(this);
        binding.layoutFullscreenController.menuButton.setOnClickListener(this);
        binding.layoutFullscreenController.backButton.setOnClickListener(this);

        binding.layoutFullscreenController.progressSeekBar.setOnSeekBarChangeListener(this);

        // The overlay starts out shown and hides itself after 2000 ms unless it is touched.
        showControls(2000);
    }

    private void showControls(int timeout) {
        // The lock button is always shown here, so a locked screen can still be unlocked. The
        // other controls appear only when unlocked, and the thin bottom bar gives way to them.
        if (!controlsVisible) {
            binding.layoutFullscreenController.lockButton.setVisibility(View.VISIBLE);
            if (!locked) {
                showControlViews();
            }
            if (!locked) {
                binding.layoutFullscreenController.bottomProgress.setVisibility(View.GONE);
                binding.layoutFullscreenController.bottomProgress.startAnimation(hideAnim);
            }

            controlsVisible = true;
        }

        // Any pending hide is cancelled first, so each call restarts the countdown. A timeout of 0
        // keeps the overlay up until something else hides it.
        binding.layoutFullscreenController.rootLayout.removeCallbacks(hideControlsTask);
        if (timeout != 0) {
            binding.layoutFullscreenController.rootLayout.postDelayed(hideControlsTask, timeout);
        }
    }

    /**
     * Hides the overlay when it is shown. The lock button always goes; when unlocked, the other
     * controls and the system UI are hidden too, layout limits are dropped and the thin bottom bar
     * fades in. Called by hideControlsTask, by a touch on the shown overlay and by toggleLock.
     */
    public void bindPlayService() {
        if (controlsVisible) {
            binding.layoutFullscreenController.lockButton.setVisibility(View.GONE);
            if (!locked) {
                hideControlViews();
                WindowUtils.disableLayoutLimits(this);
                WindowUtils.hideSystemUi(this);
            }
            if (!locked) {
                binding.layoutFullscreenController.bottomProgress.setVisibility(View.VISIBLE);
                binding.layoutFullscreenController.bottomProgress.startAnimation(showAnim);
            }

            controlsVisible = false;
        }
    }

    private void showControlViews() {
        binding.layoutFullscreenController.bottomContainer.setVisibility(View.VISIBLE);
        binding.layoutFullscreenController.bottomContainer.startAnimation(showAnim);

        binding.layoutFullscreenController.topContainer.setVisibility(View.VISIBLE);
        binding.layoutFullscreenController.topContainer.startAnimation(showAnim);

        binding.layoutFullscreenController.centerContainer.startAnimation(showAnim);
        binding.layoutFullscreenController.centerContainer.setVisibility(View.VISIBLE);
        binding.layoutFullscreenController.favoritesButton.setVisibility(View.VISIBLE);
    }

    private void hideControlViews() {
        binding.layoutFullscreenController.topContainer.setVisibility(View.GONE);
        binding.layoutFullscreenController.topContainer.startAnimation(hideAnim);

        binding.layoutFullscreenController.bottomContainer.setVisibility(View.GONE);
        binding.layoutFullscreenController.bottomContainer.startAnimation(hideAnim);

        // The center container and favorite button become INVISIBLE rather than GONE, so they keep
        // their space in the layout while hidden.
        binding.layoutFullscreenController.centerContainer.setVisibility(View.INVISIBLE);
        binding.layoutFullscreenController.centerContainer.startAnimation(hideAnim);
        binding.layoutFullscreenController.favoritesButton.setVisibility(View.INVISIBLE);
    }

    private void toggleLock() {
        // Unlocking forces controlsVisible to false so that showControls passes its guard and
        // shows every control; while locked, the flag can be true with only the lock button on
        // screen.
        if (locked) {
            locked = false;
            controlsVisible = false;
            showControls(2000);
            binding.layoutFullscreenController.lockButton.setSelected(false);
            Toast.makeText(getApplicationContext(), R.string.unlocked, Toast.LENGTH_SHORT).show();
        } else {
            // Locking hides the overlay before locked is set, so the unlocked branch of
            // bindPlayService removes all controls. From then on, only the lock button reacts.
            bindPlayService();
            locked = true;
            binding.layoutFullscreenController.lockButton.setSelected(true);
            Toast.makeText(getApplicationContext(), R.string.locked, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadCover(Music music) {
        // Clearing first cancels any cover request for an earlier song, so it cannot land on the
        // new one. The cover skips the memory cache and is decoded as RGB_565, two bytes per pixel
        // instead of four.
        GlideProvider.with(this).clear(binding.thumb);

        GlideProvider.with(this)
                .load(CoverUrlHelper.getCoverImage(music))
                .apply(new RequestOptions()
                        .centerCrop()
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.drawable.cover_default)
                        .error(2131099675)
                )
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.thumb);
    }

    private void showSongInfo(Music music) {
        // Without a service or a song, nothing on screen changes.
        if (playService == null || music == null) {
            return;
        }

        binding.layoutFullscreenController.titleText.setText(music.getShowTitle());

        // lastProgress is reset so that the next move of the seek bar by 1000 or more from zero
        // rewrites the time label.
        lastProgress = 0;
        binding.layoutFullscreenController.currentTimeText.setText(R.string.play_time_start);
        // Maximum and progress are 0 unless the service is playing, even when it is paused, and
        // onProgressUpdate later fills in the maximum. The total-time label still shows the
        // duration when paused.
        binding.layoutFullscreenController.progressSeekBar.setMax(playService.isPlaying() ? playService.getDuration() : 0);
        binding.layoutFullscreenController.progressSeekBar.setProgress(playService.isPlaying() ? playService.getPlayPosition() : 0);
        binding.layoutFullscreenController.bottomProgress.setProgress(playService.isPlaying() ? playService.getPlayPosition() : 0);
        binding.layoutFullscreenController.progressSeekBar.setSecondaryProgress(0);
        binding.layoutFullscreenController.bottomProgress.setMax(playService.isPlaying() ? playService.getDuration() : 0);
        if (!playService.isPlaying() && !playService.isPaused()) {
            binding.layoutFullscreenController.totalTimeText.setText(R.string.play_time_start);
        } else {
            binding.layoutFullscreenController.totalTimeText.setText(formatTime(playService.getDuration()));
        }

        // The spinner is only shown here, never hidden; onPlayerPrepared, onPlayPaused and
        // buffering end hide it.
        if (playService.isPreparing()) {
            binding.layoutFullscreenController.progressBar.setVisibility(View.VISIBLE);
        }

        binding.layoutFullscreenController.playButton.setImageLevel(playService.getPlayerState().ordinal());

        binding.layoutFullscreenController.favoritesButton.setSelected(MusicDataManager.getInstance().containsMusic(music));

        loadCover(music);

        // A YOUTUBE song hides its cover only while playing, matching onPlayerPrepared; a paused
        // or preparing one keeps it.
        if (music.getMusicType() == Music.MusicType.YOUTUBE) {
            binding.thumb.setVisibility(
                    playService.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.thumb.setVisibility(View.VISIBLE);
        }
    }

    private void showMoreMenu(Music music) {
        if (music == null) {
            Toast.makeText(getApplicationContext(), R.string.error_play_music, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each item re-checks the service and the current song when tapped, because the menu can
        // outlive the song it was opened for. The playlist item acts on the song current at tap
        // time, not on the one passed in.
        BottomMenuDialog dialog = new BottomMenuDialog();
        ArrayList<BottomMenuItem> items = new ArrayList<>();
        items.add(new BottomMenuItem(R.string.menu_item_share_lite, R.drawable.ic_dialog_share) {
            @Override
            public void run() {
                if (playService == null) {
                    return;
                }
                if (playService.getCurrentMusic() == null) {
                    Toast.makeText(getApplicationContext(), R.string.error_play_music, Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareUtils.shareText(LiteFullScreenActivity.this,
                        getString(R.string.msg_share_content_lite, "https://app.example/share"));
            }
        });

        items.add(new BottomMenuItem(R.string.menu_item_show_playlist_lite, R.drawable.ic_queue_play_next) {
            @Override
            public void run() {
                if (playService == null) {
                    return;
                }

                Music currentMusic = playService.getCurrentMusic();
                if (currentMusic == null) {
                    return;
                }

                PlayListNavigator.openPlaylistSelect(LiteFullScreenActivity.this, currentMusic);
            }
        });

        // The dialog title uses getTitle, while the screen's title label uses getShowTitle.
        dialog.showMenu(getString(R.string.msg_title_menu, music.getTitle()), items, getSupportFragmentManager());

    }

    /**
     * Formats a position or a duration with the mm:ss pattern through TimeUtils.
     */
    private String formatTime(long time) {
        return TimeUtils.formatDuration("mm:ss", time);
    }

    /**
     * Playlist changes need no update on this screen.
     */
    @Override
    public void onPlaylistChanged() {
    }
}

/*
 * Scans the device for local music and plays an animated scan before showing how many tracks were
 * found. onCreate checks the storage permission through StoragePermissions, which calls back into
 * loadLocalMusic, requestStoragePermission or showPermissionDenied. startScan runs two independent
 * streams: one starts the animations after a short delay on the main thread, the other loads the
 * music on an IO thread and stores the count in musicCount. The result appears when the 13 second
 * progress animation ends, and onDestroy unsubscribes both streams and cancels every animator.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.free.music.lite.business.observer.SimpleSubscriber;
import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.ScanProgressBinding;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.MusicUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.ScreenUtils;

/**
 * Load local music files
 */

public class LiteLocalFragment extends BaseFragment<ScanProgressBinding> implements View.OnClickListener {
    /**
     * Drives the 0 to 100 percentage text; its end triggers showScanResult.
     */
    private ValueAnimator scanAnimator;
    /**
     * Moves the scan icon around a small circle; the icon is put back at its start position on end
     * or cancel.
     */
    private ValueAnimator spinAnimator;
    /**
     * Sweeps the progress line up and down, repeating until cancelled.
     */
    private ObjectAnimator bounceAnimator;
    /**
     * Holds both scan streams so onDestroy can stop them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Written on the main thread by the loading stream and read by showScanResult; it stays 0
     * until the load delivers a list.
     */
    private int musicCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_scan;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected boolean shouldPadStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        // The boolean from checkPermissionThen sets the progress indicator, and the runnable hands
        // the actual check to StoragePermissions, which either loads music or asks for the
        // permission.
        PermissionUtils.setProgressVisible(getActivity(), PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
            @Override
            public void run() {
                StoragePermissions.checkOrRequestStorage(LiteLocalFragment.this);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    private void startScan() {
        // Emits a single null on the main thread after 200 ms, so the animations read view heights
        // and positions after that pause rather than when the scan is started.
        final Subscription startScan = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onNext(null);
            }
        }).delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void nothing) {
                        super.onNext(nothing);
                        startScanAnimations();
                    }
                });
        subscriptions.add(startScan);

        final Subscription loadMusic = Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                // Runs on the IO scheduler, keeping the query off the main thread; the list is
                // delivered back on the main thread.
                subscriber.onNext(MusicUtils.loadLocalMusic(getAppContext(), true));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> list) {
                        super.onNext(list);
                        // A null list counts as zero tracks.
                        musicCount = list == null ? 0 : list.size();
                    }
                });
        subscriptions.add(loadMusic);
    }

    private void setupListeners() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        binding.cancelText.setOnClickListener(this);
    }

    private void showScanResult(int musicCount) {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
        }
        // The line is hidden and the icon swapped for the success image, which then grows from
        // scale 0 to full size over 300 ms.
        binding.progressLine.setVisibility(View.GONE);
        binding.scanIcon.setImageResource(R.mipmap.ic_search_success_lite);
        binding.scanIcon.setScaleX(0);
        binding.scanIcon.setScaleY(0);
        binding.scanIcon.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(300)
                .start();
        // Shows the count held at this moment, and the cancel button now reads as a return button.
        binding.progressText.setText(getString(R.string.local_scan_music_count_lite, musicCount));
        binding.cancelText.setText(R.string.common_return_lite);
    }

    private void startScanAnimations() {
        startProgressAnimation();
        startBounceAnimation();
        // The spin moves scanIcon itself, so the icon's position at this call becomes the centre
        // offset for the whole orbit.
        startSpinAnimation(binding.scanIcon);
    }

    private void cancelAnimations() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }

        if (spinAnimator != null) {
            spinAnimator.cancel();
        }

        if (bounceAnimator != null) {
            bounceAnimator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops delivery of the delayed start and of the music list if the fragment
        // is destroyed before they arrive.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        cancelAnimations();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            popBack();
        }
    }

    private void startProgressAnimation() {
        // With a single value the animator counts from 0 up to 100; each update writes the current
        // number into the progress text, e.g. 50 at 6.5 s of the 13 s run.
        scanAnimator = ValueAnimator.ofInt(100);
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                binding.progressText.setText(getString(R.string.common_scanning_progress_lite, animation.getAnimatedValue().toString()));
            }
        });
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // musicCount is read when the animation finishes, not when loading completes.
                showScanResult(musicCount);
            }
        });
        scanAnimator.setDuration(13000);
        scanAnimator.start();
    }

    private void startBounceAnimation() {
        // Moves the line from twice its own height below its place to the phone icon's height
        // above it; e.g. with a 4 px line and an 80 px icon it sweeps from 8 to -80 px.
        bounceAnimator = ObjectAnimator.ofFloat(binding.progressLine, "translationY",
                binding.progressLine.getHeight() * 2,
                -binding.phoneIcon.getHeight())
                .setDuration(1500);
        bounceAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bounceAnimator.setInterpolator(new LinearInterpolator());
        // REVERSE makes each repeat travel back the other way, so the line bounces between the two
        // ends every 1.5 s.
        bounceAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.progressLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Flips the line on each turn: rotation 0 becomes |0 - 180| = 180 and 180 becomes
                // |180 - 180| = 0, so it faces the way it now travels.
                binding.progressLine.setRotation(Math.abs(binding.progressLine.getRotation() - 180f));
            }
        });
        bounceAnimator.start();
    }

    private void startSpinAnimation(final View view) {
        // Captured once, so the orbit and the reset both use the position the view had when the
        // spin started.
        final float originalX = view.getX();
        final float originalY = view.getY();
        final int radius = ScreenUtils.dpToPx(15.0f);
        // Counting down from 360 to 0 degrees runs the orbit opposite to the direction of
        // increasing angles.
        spinAnimator = ValueAnimator.ofFloat(360f, 0f);
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final double radians = ((Float) animation.getAnimatedValue()).floatValue() * Math.PI / 180;
                // x uses the sine and y the cosine of the angle around the start point: at 360
                // degrees the view sits radius px below its start, at 270 to its left, at 180
                // above and at 90 to its right.
                final float x = (float) (radius * Math.sin(radians) + originalX);
                final float y = (float) (radius * Math.cos(radians) + originalY);
                view.setX(x);
                view.setY(y);
            }
        });

        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is put back at its captured start, since the orbit leaves it offset by
                // up to radius.
                view.setX(originalX);
                view.setY(originalY);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setX(originalX);
                view.setY(originalY);
            }
        });

        // One full orbit every 2 s at constant speed, repeated until cancelled.
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(2000);
        spinAnimator.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Delegates to StoragePermissions, which ignores results for other request codes.
        StoragePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Entry point once the permission is held: hides the progress indicator and starts the scan
     * streams.
     */
    public void loadLocalMusic() {
        PermissionUtils.setProgressVisible(getActivity(), false);
        startScan();
    }

    public void requestStoragePermission() {
        // Explains the request after a denial; cancelling leaves this screen, and confirming runs
        // the same check as onCreate, which may ask for the permission again.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.setProgressVisible(getActivity(), false);
                popBack();
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object object) {
                final boolean checkPermission = PermissionUtils.checkPermissionThen(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StoragePermissions.checkOrRequestStorage(LiteLocalFragment.this);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                PermissionUtils.setProgressVisible(getActivity(), checkPermission);
            }
        }, R.string.permission_dialog_storage_content_lite);
    }

    public void showPermissionDenied() {
        // Used when the system will no longer show the prompt; confirming opens the app's settings
        // screen, and cancelling leaves this screen.
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.setProgressVisible(getActivity(), false);
                popBack();
            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object object) {
                PermissionUtils.setProgressVisible(getActivity(), false);
                PlayListNavigator.openAppSettings();
            }
        }, R.string.permission_dialog_storage_content_lite);
    }
}

/*
 * Keeps the device's Firebase topic subscriptions in step with its region and settings, and turns
 * incoming push messages into app actions. updateTopics gets the country code from loadConfig and
 * builds topic names from a string-array resource. It then swaps subscriptions through
 * unsubscribeTopics and subscribeTopics, and stores the new list in PreferenceStore so that an
 * unchanged list is skipped next time. dispatchMessage and dispatchBundle strip the "/topics/"
 * prefix from the sender, let TopicInfoFactory build a SongInfo, and pass it to handleResult,
 * which picks an action by the info's target class. Messages from dispatchMessage are marked
 * in-app and become notifications, while those from dispatchBundle act at once.
 */
package offline.music.free.music.downloader.iplay.songs.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.free.music.lite.business.observer.SimpleSubscriber;
import com.free.music.lite.eventbus.EventBusManager;
import com.free.music.lite.logger.Logger;
import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.base.notification.NotificationHelperFactory;
import offline.music.free.music.downloader.iplay.songs.data.AppConfig;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.PlaylistInfo;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.RateInfo;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.SongInfo;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.SoundInfo;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.TopicInfoFactory;
import offline.music.free.music.downloader.iplay.songs.firebase.topic.VersionInfo;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.AppSignatureUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.StringUtils;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.model.IpInfoResponse;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.notification.FirebaseNotification;
import offline.music.free.music.downloader.iplay.songs.play.activity.LiteBannerActivity;
import offline.music.free.music.downloader.iplay.songs.rx.RefreshEventSubscriber;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteYoutubePlayListFragment;

public class MessageDispatcher {

    private static final String TAG = "a";
    /**
     * Single shared dispatcher, created lazily by getInstance.
     */
    private static MessageDispatcher instance;
    /**
     * IP地区信息
     */
    protected String region;

    /**
     * Checks the field before taking the class lock and again inside it, so that later calls skip
     * the lock entirely.
     */
    public static MessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Base topic names come from the firebase_message_topics string-array resource; updateTopics
     * appends suffixes to each one.
     */
    private String[] getTopics(Context context) {

        String[] topic = context.getResources().getStringArray(R.array.firebase_message_topics);
        return topic;
    }

    /**
     * Returns nothing and works in the background. The map step runs on the main thread because
     * loadConfig observes there; the chain then waits 2000 ms and subscribes to topics on a
     * computation thread. Nothing happens when loadConfig emits no item, for example when the
     * response lacks a country code.
     */
    public void updateTopics(final Context context) {
        loadConfig(context).map(new Func1<IpInfoResponse, String[]>() {
            @Override
            public String[] call(IpInfoResponse ipInfoResponse) {
                String[] newTopics = null;


                // Never null here, because loadConfig drops responses without a country code.
                region = ipInfoResponse.getResult().getCountryCode();

                boolean download = AppConfig.isDownloadEnabled();

                String[] topicsOri = getTopics(context);
                // An empty resource array leaves newTopics null, so the filter below ends the
                // chain without changing any subscription.
                if (topicsOri.length > 0) {
                    newTopics = new String[topicsOri.length];
                    // Each name gets suffixes. With region "US" and downloads enabled, a name such
                    // as "sound" becomes "sound-US-true". The "updata" name only gets the negated
                    // needsUpdate flag, giving "updata-true" when no update is needed.
                    for (int i = 0; i < newTopics.length; i++) {
                        if ("updata".equals(topicsOri[i])) {
                            newTopics[i] = topicsOri[i] + "-" + !AppConfig.needsUpdate(context);
                        } else {
                            newTopics[i] = topicsOri[i] + "-" + region + "-" + download;
                        }
                    }
                    String[] oldTopics = PreferenceStore.getSubscribedTopics();
                    // Old subscriptions are dropped before the delay, and only when the list has
                    // changed. An equal list is turned into null so the filter removes it and
                    // nothing is re-subscribed or saved.
                    if (!StringUtils.arraysEqual(newTopics, oldTopics)) {
                        unsubscribeTopics(oldTopics);
                    } else {
                        newTopics = null;
                    }
                }
                return newTopics;
            }
        }).filter(new Func1<String[], Boolean>() {
            @Override
            public Boolean call(String[] strings) {
                return strings != null;
            }
        }).delay(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new RefreshEventSubscriber<String[]>() {
                    @Override
                    public void onNext(String[] strings) {
                        super.onNext(strings);
                        // The list is saved only after the subscribe calls are issued, so the next
                        // updateTopics compares against what was actually subscribed here.
                        subscribeTopics(strings);
                        PreferenceStore.saveSubscribedTopics(strings);
                        Logger.logDebug(TAG, "updata topics success");
                    }
                });
    }


    /**
     * Entry point for messages from the messaging service. A null or empty sender ends the chain
     * with nothing dispatched. The built info is marked in-app (last factory argument true), so
     * handleResult shows a notification instead of acting directly.
     */
    public void dispatchMessage(final Context context, String from, final String title,
                                final String content, final Map<String, String> params) {

        Observable<String> observable1 = Observable.just(from).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {

                return !TextUtils.isEmpty(s);
            }
        });

        Observable<SongInfo> observable2 = observable1.map(new Func1<String, SongInfo>() {
            @Override
            public SongInfo call(String topic) {

                // A sender such as "/topics/playlist-US-true" becomes "playlist-US-true", the form
                // that TopicInfoFactory.getType splits on "-".
                if (topic.startsWith("/topics/")) {
                    topic = topic.substring("/topics/".length());
                }
                // May emit null when the topic type matches no factory branch; handleResult checks
                // for this.
                return TopicInfoFactory.create(topic, title, content, params, true);
            }
        });
        handleResult(context, observable2);
    }

    /**
     * Same path for a Bundle whose "from" entry holds the sender. Title and content are empty and
     * the info is not in-app, so handleResult navigates or acts at once. A null bundle is filtered
     * out.
     */
    public void dispatchBundle(final Context context, Bundle bundle) {
        Observable<Bundle> observable1 = Observable.just(bundle).filter(new Func1<Bundle, Boolean>() {
            @Override
            public Boolean call(Bundle bundle) {
                return bundle != null;
            }
        });

        Observable<SongInfo> observable2 = observable1.map(new Func1<Bundle, SongInfo>() {
            @Override
            public SongInfo call(Bundle bundle) {
                // Requires a String "from" entry: the cast and startsWith run with no null check
                // on this value.
                String topic = (String) bundle.get("from");
                if (topic.startsWith("/topics/")) {
                    topic = topic.substring("/topics/".length());
                }
                return TopicInfoFactory.create(topic, "", "", bundle, false);
            }
        });
        handleResult(context, observable2);
    }

    /**
     * Builds the SongInfo on a computation thread and runs the resulting action on the main
     * thread. Each branch has an in-app form that notifies or posts an event, and a direct form
     * that navigates. A null info, or a target class not listed here, causes no action.
     */
    public void handleResult(final Context context, Observable<SongInfo> observable2) {
        observable2.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SongInfo>() {
                    @Override
                    public void onNext(final SongInfo info) {
                        super.onNext(info);
                        if (info != null) {
                            // Song message: the info itself travels in the intent extras, keyed by
                            // the action string, so the main activity can read it back; SongInfo
                            // is Serializable for this reason.
                            if (SoundInfo.class == info.getTargetClass()) {
                                Intent intent = new Intent(AppContext.getAppContext(), LiteMainActivity.class);
                                intent.setAction("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION", info);
                                intent.putExtras(bundle);

                                // In-app messages become a notification that opens this intent;
                                // otherwise the intent is sent or started immediately.
                                if(info.isInApp()) {
                                    NotificationHelperFactory.getInstance()
                                            .createHelper(new FirebaseNotification(context, info, intent)).show(
                                            2
                                    );
                                } else {
                                    PlayListNavigator.sendOrStart(intent, AppContext.getAppContext());
                                }
                            } else if (PlaylistInfo.class == info.getTargetClass()) {
                                // The playlist is looked up in cached data first. If no match is
                                // found, loadData emits nothing and no notification or navigation
                                // follows.
                                PlaylistInfo playlistInfo = (PlaylistInfo) info;
                                playlistInfo.loadData(context)
                                        .subscribeOn(Schedulers.computation())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<OnlineSecondType>() {
                                    @Override
                                    public void onNext(OnlineSecondType onlineSecondType) {
                                        super.onNext(onlineSecondType);
                                        if(info.isInApp()) {
                                            // The playlist bundle is wrapped for
                                            // LiteBannerActivity, which receives the fragment
                                            // class to open and that fragment's arguments.
                                            Bundle bundle = PlayListNavigator.buildYoutubePlaylistBundle(onlineSecondType, Integer.valueOf(0), 0);
                                            Intent intent1 = new Intent(context, LiteBannerActivity.class);
                                            intent1.putExtra("FRAGMENT_OPEN", LiteYoutubePlayListFragment.class);
                                            intent1.putExtra("FRAGMENT_BUNDLE", bundle);

                                            NotificationHelperFactory.getInstance()
                                                    .createHelper(new FirebaseNotification(context, info, intent1)).show(
                                                    2
                                            );
                                        } else {
                                            PlayListNavigator.openYoutubePlaylistWithAds(context, onlineSecondType, Integer.valueOf(0));
                                        }
                                    }
                                });
                            } else if (VersionInfo.class == info.getTargetClass()) {

                                VersionInfo versionInfo = (VersionInfo) info;
                                // In-app update messages only post an event for listeners.
                                // Otherwise the message's version code is compared with the
                                // installed one, and the store page opens only when the message's
                                // code is higher, for example installed 40 against message "41".
                                if(info.isInApp()) {
                                    EventBusManager.getInstance().postEvent("FIREBASE_UPDATA_EVENT");
                                } else {
                                    versionInfo.loadVersionCode(context).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SimpleSubscriber<String>() {
                                                @Override
                                                public void onNext(String code) {
                                                    super.onNext(code);
                                                    if (AppSignatureUtils.getVersionCode(context) < Integer.valueOf(code)) {
                                                        PlayListNavigator.openPlayStore(context, AppConfig.getPackageName(context));
                                                    }
                                                }
                                            });
                                }
                            } else if (RateInfo.class == info.getTargetClass()) {
                                if(info.isInApp()) {
                                    EventBusManager.getInstance().postEvent("FIREBASE_RATE_EVENT");
                                } else {
                                    // The store page is skipped once the "already_score"
                                    // preference is set.
                                    if (!PreferenceStore.getBoolean("already_score", false)) {
                                        PlayListNavigator.openPlayStore(context, AppConfig.getPackageName(context));
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Null means no topics were saved before, so there is nothing to drop. Each topic is tried on
     * its own, so one rejected name does not stop the rest.
     */
    public void unsubscribeTopics(String[] topics) {
        if (topics == null) {
            return;
        }
        for (int i = 0; i < topics.length; i++) {
            try {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topics[i]);
            } catch (IllegalArgumentException e) {
                // 忽略非法的主题名
            }
        }

    }

    /**
     * Fetches country info through the cached network API and passes on only responses that have a
     * result and a country code. An incomplete response simply ends the stream with no item. Work
     * is done on a computation thread and delivered on the main thread.
     */
    public Observable<IpInfoResponse> loadConfig(Context context) {

        return ApiFactory.getCachedNetworkApi(context)
                .getCountryInfo(52)
                .filter(new Func1<IpInfoResponse, Boolean>() {
                    @Override
                    public Boolean call(IpInfoResponse ipInfoResponse) {
                        return ipInfoResponse != null && ipInfoResponse.getResult() != null &&
                                ipInfoResponse.getResult().getCountryCode() != null;
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors unsubscribeTopics: null input is ignored and each topic is subscribed separately.
     */
    public void subscribeTopics(String[] topics) {
        if (topics == null) {
            return;
        }
        for (int i = 0; i < topics.length; i++) {
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(topics[i]);
            } catch (IllegalArgumentException e) {
                // 忽略非法的主题名
            }
        }
    }
}

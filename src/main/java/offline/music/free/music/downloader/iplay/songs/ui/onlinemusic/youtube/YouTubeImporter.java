/*
 * Imports the signed-in user's YouTube playlists into the app's online playlists. startImport
 * checks Google Play Services, then either opens the account picker or fetches playlists with an
 * OAuth-authenticated client. The host fragment must forward its onActivityResult here, and
 * successful results call startImport again. Fetched playlists are shown in a selection dialog;
 * confirming imports the checked ones through YouTubeRepository and opens the first of them. The
 * shared instance keeps the chosen account and an importing flag between calls. Callers set the
 * flag, and this class clears it on errors, cancellation, an empty account and completion.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.services.youtube.YouTube;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import music.apps.downloader.songs.freemusic.iplay.R;

import com.free.music.lite.eventbus.EventBusManager;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.config.HostConfig;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.OnlinePlayList;
import offline.music.free.music.downloader.iplay.songs.event.Blank;
import offline.music.free.music.downloader.iplay.songs.helper.AccountHelper;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.rx.DbChangedEvent;

public class YouTubeImporter {

    private static YouTubeImporter instance;
    /**
     * OAuth scopes requested for the Google account credential: read-only and full YouTube access.
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/youtube.readonly",
            "https://www.googleapis.com/auth/youtube"};
    /**
     * The application context is held, so the long-lived instance keeps no reference to an
     * Activity.
     */
    private Context context;

    /**
     * Authenticated client used for listing the user's own playlists, separate from the key-based
     * client inside the repository.
     */
    private YouTube youtube;
    private YouTubeRepository repository;
    private GoogleAccountCredential credential;
    private ImportCallback callback;

    /**
     * Only written through setImporting; nothing in this class sets it to true.
     */
    private boolean importing;
    private String lastPlaylistName;
    /**
     * True once an account name has come back from the picker; reset clears it so the next
     * startImport shows the picker again.
     */
    private boolean accountChosen;

    /**
     * Double-checked creation of the shared instance on first use.
     */
    public static YouTubeImporter getInstance() {
        if (instance == null) {
            synchronized (YouTubeImporter.class) {
                if (instance == null) {
                    instance = new YouTubeImporter();
                }
            }
        }
        return instance;
    }

    public YouTubeImporter() {
        context = AppContext.getAppContext();
        initServices();
    }

    private void initServices() {
        // The credential retries token fetches with an exponential back-off policy.
        credential = GoogleAccountCredential.usingOAuth2(context.getApplicationContext(), Arrays.asList(SCOPES)).setBackOff(new ExponentialBackOff());
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        // The root URL is rebased through HostConfig, the same way as the key-based client in
        // YouTubeHelper.
        this.youtube = new YouTube.Builder(transport, jsonFactory, credential).setApplicationName(context.getResources().getString(R.string.app_name)).setRootUrl(HostConfig.rebase(YouTube.DEFAULT_ROOT_URL)).build();
        this.repository = new YouTubeRepository();
    }

    public void startImport(final Fragment fragment) {
        // A detached fragment cannot start the sign-in or authorization screens, so nothing
        // happens at all.
        if (fragment == null || fragment.isDetached()) return;

        // Without Play Services the user is sent to the resolution screen, and this attempt ends
        // with importing cleared.
        if (!AccountHelper.isPlayServicesAvailable(fragment)) {
            AccountHelper.resolvePlayServicesError(fragment.getActivity());
            setImporting(false);
        } else {
            // On the first call no account is known. The picker result reaches onActivityResult,
            // which stores the account and calls startImport again, this time taking the fetch
            // branch.
            if (!accountChosen) {
                chooseAccount(fragment);
            } else {
                repository.fetchPlaylists(youtube)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            // Reached only for unexpected failures, because the repository
                            // delivers IOExceptions through onNext.
                            @Override
                            public void onError(Throwable e) {
                                setImporting(false);
                                Toast.makeText(LiteMusicApplication.getInstance(),
                                        LiteMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed_lite),
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Object o) {
                                // The user must grant consent first. importing stays set, and a
                                // RESULT_OK from the consent screen re-enters startImport through
                                // onActivityResult.
                                if (o instanceof UserRecoverableAuthIOException) {
                                    AccountHelper.startAuthorizationIntent(fragment, (UserRecoverableAuthIOException) o);
                                } else if (o instanceof Exception) {
                                    setImporting(false);
                                    Toast.makeText(LiteMusicApplication.getInstance(),
                                            LiteMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed_lite),
                                            Toast.LENGTH_SHORT).show();
                                } else if (o instanceof java.util.ArrayList) {
                                    // On success the repository emits an ArrayList of
                                    // OnlinePlayList, which is what makes this unchecked cast
                                    // hold.
                                    java.util.List<OnlinePlayList> playLists = (java.util.List<OnlinePlayList>) o;
                                    // An account with no playlists ends the import with a long
                                    // toast.
                                    if (playLists.isEmpty()) {
                                        setImporting(false);
                                        Toast.makeText(context, R.string.dialog_youtube_import_empty_lite, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    showPlaylistPicker(fragment.getActivity(), playLists);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }
    }

    private void showPlaylistPicker(final Activity activity, final java.util.List<OnlinePlayList> playLists) {
        // The dialog needs a live Activity; a finishing one gets nothing shown.
        if (activity == null || activity.isFinishing()) return;
        DialogHelper.showPlaylistSelectDialog(activity, playLists,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm handler starts the database import asynchronously. The
                        // preference flag, the Blank event and the callback all fire at once,
                        // before that import finishes, and even when nothing was checked.
                        java.util.List<OnlinePlayList> checkedPlayLists = selectCheckedPlaylists(playLists);
                        importSelectedPlaylists(activity, checkedPlayLists);
                        PreferenceStore.putBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", true);
                        EventBusManager.getInstance().postEvent(new Blank());
                        if (callback != null) {
                            callback.onImport();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling the dialog ends the import without saving anything.
                        setImporting(false);
                    }
                });
    }

    private java.util.List<OnlinePlayList> selectCheckedPlaylists(java.util.List<OnlinePlayList> playLists) {
        java.util.List<OnlinePlayList> checkedPlayLists = new ArrayList<>();
        for (OnlinePlayList item : playLists) {
            // Entries flagged isAll are skipped even when checked; for example, checked A,
            // unchecked B and a checked isAll entry yield just [A].
            if (item.checked && !item.isAll) {
                checkedPlayLists.add(item);
            }
        }
        return checkedPlayLists;
    }

    private void importSelectedPlaylists(final Activity activity, final java.util.List<OnlinePlayList> playLists) {
        if (activity == null || activity.isFinishing()) return;

        // With nothing selected no import runs, and importing is not cleared here.
        if (playLists.isEmpty()) return;

        repository.importPlaylists(playLists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedEvent<java.util.List<OnlinePlayList>>() {
                    @Override
                    public void onNext(java.util.List<OnlinePlayList> onlinePlayLists) {
                        super.onNext(onlinePlayLists);
                        // The emitted playlists already carry their database ids from
                        // importPlaylists before they are handed to MusicDataManager.
                        MusicDataManager.getInstance().addAllOnlinePlayLists(onlinePlayLists);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // get(0) relies on the non-empty check above, so the first selected
                        // playlist is the one remembered and opened.
                        lastPlaylistName = playLists.get(0).getPlayListName();
                        openPlaylist(activity, playLists.get(0));
                        Toast.makeText(context, R.string.dialog_youtube_import_success_lite, Toast.LENGTH_LONG).show();
                        setImporting(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setImporting(false);
                        Toast.makeText(LiteMusicApplication.getInstance(), LiteMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed_lite), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The host fragment must forward its results here. Request 1000 carries the picked account
     * name; 1001 and 1002 only need RESULT_OK to retry startImport; any other result code for
     * these requests ends the import.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Fragment fragment) {
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK
                        && data != null
                        && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    // If the result has no account name, nothing changes and importing is not
                    // cleared.
                    if (accountName != null) {
                        credential.setSelectedAccountName(accountName);
                        setAccountChosen(true);
                        startImport(fragment);
                    }
                } else {
                    setImporting(false);
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    startImport(fragment);
                } else {
                    setImporting(false);
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    startImport(fragment);
                } else {
                    setImporting(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears both flags, so the next startImport asks for an account again. The credential's
     * selected account name is left as it was.
     */
    public void reset() {
        setImporting(false);
        setAccountChosen(false);
    }

    private void openPlaylist(Activity activity, OnlinePlayList onlinePlayList) {
        if (activity == null || activity.isFinishing()) return;
        // Opening needs a live Activity, so a finishing one gets neither the navigation nor this
        // toast.
        PlayListNavigator.openPlayList(activity, onlinePlayList);
        Toast.makeText(context, R.string.dialog_youtube_import_success_lite, Toast.LENGTH_LONG).show();
    }

    public void setAccountChosen(boolean accountChosen) {
        this.accountChosen = accountChosen;
    }

    public void setImporting(boolean importing) {
        this.importing = importing;
    }

    public boolean isImporting() {
        return importing;
    }

    /**
     * The chosen account comes back through onActivityResult, which handles the account name in
     * its 1000 case.
     */
    private void chooseAccount(Fragment fragment) {
        AccountHelper.startSignInIntent(fragment, credential);
    }

    /**
     * Called when the user confirms the picker dialog, not when the database import completes.
     */
    public interface ImportCallback {
        void onImport();
    }

}

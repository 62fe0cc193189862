/*
 * Builds the "me" page as a vertical list of BottomMenuItem entries. Each entry is an anonymous
 * subclass whose run() opens a screen, starts the account-permission path for playlist import, or
 * sends feedback by email. Item clicks are mapped by adapter position to the matching run(). The
 * fragment also listens to SleepTimer and writes the remaining time into the extra text of the
 * fifth row. That listener is registered in setupMenu and removed in onDestroy. Permission results
 * are passed to MePermissionHelper and activity results to YouTubeImporter, which together drive
 * the import flow.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerBinding2;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.event.ToggleSetting;
import offline.music.free.music.downloader.iplay.songs.helper.DialogHelper;
import offline.music.free.music.downloader.iplay.songs.helper.EmailHelper;
import offline.music.free.music.downloader.iplay.songs.helper.PermissionUtils;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.TimeUtils;
import offline.music.free.music.downloader.iplay.songs.musicstore.adapter.MusicMenuAdapter;
import offline.music.free.music.downloader.iplay.songs.timer.LiteTimerFragment;
import offline.music.free.music.downloader.iplay.songs.timer.SleepTimer;
import offline.music.free.music.downloader.iplay.songs.ui.equalizer.LiteEqualizerActivity;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.fragment.LiteCustomizedMusicFragment;
import offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.youtube.YouTubeImporter;
import offline.music.free.music.downloader.iplay.songs.ui.settings.LiteSettingFragment;
import offline.music.free.music.downloader.iplay.songs.ui.settings.fragment.LiteAboutFragment;
import offline.music.free.music.downloader.iplay.songs.ui.theme.fragment.ThemeFragment;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment<RecyclerBinding2> implements BaseQuickAdapter.OnItemClickListener
  , SleepTimer.TimerListener {

  private MusicMenuAdapter menuAdapter;
  /**
   * Owned by this fragment and refilled by setupMenu. The adapter receives it through replaceData.
   */
  private ArrayList<BottomMenuItem> menuItems;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupMenu();
  }

  private void setupMenu() {
    if (menuItems == null) {
      menuItems = new ArrayList<>();
    }
    // setupMenu runs on every onViewCreated, so clearing the reused list keeps entries from being
    // duplicated.
    menuItems.clear();

    menuItems.add(new BottomMenuItem(R.string.theme, R.drawable.ic_sidebar_taste) {
      @Override
      public void run() {
        PlayListNavigator.openFragmentInMain(getActivity(), ThemeFragment.class, null);
      }
    });

    menuItems.add(new BottomMenuItem(R.string.drawer_liked_music_lite, R.drawable.ic_sidebar_taste) {
      @Override
      public void run() {
        ((LiteMainActivity)getActivity()).start(
            LiteCustomizedMusicFragment.newInstance(1));
        // This entry resets Equalizer_NOTICE only while customized_saved is false. The equalizer
        // entry below resets it only while customized_saved is true.
        if (!PreferenceStore.getBoolean("customized_saved", false)) {
          PreferenceStore.putBoolean("Equalizer_NOTICE", false);
        }
      }
    });

    menuItems.add(new BottomMenuItem(R.string.balance_area_lite, R.drawable.ic_sidebar_balance) {
      @Override
      public void run() {
        ((LiteMainActivity)getActivity()).start(new LiteEqualizerActivity());
        if (PreferenceStore.getBoolean("customized_saved", false)) {
          PreferenceStore.putBoolean("Equalizer_NOTICE", false);
        }
      }
    });

    menuItems.add(new BottomMenuItem(R.string.settings_import_playlist, R.drawable.ic_sidebar_import) {
      @Override
      public void run() {
        MePermissionHelper.requestAccountsPermission(MeFragment.this);
      }
    });

    // This must stay the fifth entry (index 4), because getTimerView finds the timer label by that
    // position.
    menuItems.add(new BottomMenuItem(R.string.timer_title_lite, R.drawable.ic_sidebar_import, true) {
      @Override
      public void run() {
        ((LiteMainActivity)getActivity()).start(LiteTimerFragment.newInstance());
      }
    });

    menuItems.add(new BottomMenuItem(R.string.settings, R.drawable.ic_sidebar_settings) {
      @Override
      public void run() {
        ((LiteMainActivity)getActivity()).start(new LiteSettingFragment());
      }
    });


    menuItems.add(new BottomMenuItem(R.string.about_us_lite, R.drawable.ic_sidebar_about) {
      @Override
      public void run() {
        ((LiteMainActivity)getActivity()).start(new LiteAboutFragment());
      }
    });


    menuItems.add(new BottomMenuItem(R.string.feedback, R.drawable.ic_sidebar_feedback) {
      @Override
      public void run() {
        EmailHelper.sendEmail(getActivity(), "feedback@mail.example");
      }
    });

    binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter starts with no data and is filled by replaceData right after it is attached.
    menuAdapter = new MusicMenuAdapter(null);
    binding.recycler.setAdapter(menuAdapter);
    menuAdapter.replaceData(menuItems);
    menuAdapter.setOnItemClickListener(this);
    // Paired with removeListener in onDestroy.
    SleepTimer.getInstance().addListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_me;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SleepTimer.getInstance().removeListener(this);
  }

  @Subscribe
  public void onEvent(ToggleSetting event) {
    // Rows are redrawn only once the menu exists and the event reports not enabled.
    if (menuAdapter != null && !event.isEnabled()) {
      menuAdapter.notifyDataSetChanged();
    }
  }

  public void importPlaylists() {
    // The importing flag guards against starting a second import while one runs. Account selection
    // is reset before each new start.
    if (!YouTubeImporter.getInstance().isImporting()) {
      YouTubeImporter.getInstance().setImporting(true);
      YouTubeImporter.getInstance().setAccountChosen(false);
      YouTubeImporter.getInstance().startImport(this);
    }
  }

  public void requestAccountPermission() {
    // The first listener only hides the progress indicator. The second sets the indicator's
    // visibility to the result of checkPermissionThen, which is handed the GET_ACCOUNTS permission
    // and a callback that requests it through MePermissionHelper.
    DialogHelper.showConfirmDialog(getActivity(),
        v -> PermissionUtils.setProgressVisible(getActivity(), false),
        v -> PermissionUtils.setProgressVisible(getActivity(),
            PermissionUtils.checkPermissionThen(getActivity(),
                () -> MePermissionHelper.requestAccountsPermission(MeFragment.this),
                Manifest.permission.GET_ACCOUNTS)),
        R.string.permission_dialog_account_lite);
  }

  public void handlePermissionDenied() {
    // Both choices hide the progress indicator; the second also opens the app's system settings.
    DialogHelper.showConfirmDialog(getActivity(),
        v -> PermissionUtils.setProgressVisible(getActivity(), false),
        v -> {
          PermissionUtils.setProgressVisible(getActivity(), false);
          PlayListNavigator.openAppSettings();
        },
        R.string.permission_dialog_account_lite);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    MePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is handed to YouTubeImporter together with this fragment, whatever the
    // request code.
    YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Adapter positions match the order of menuItems, so position 4 runs the timer entry.
    BottomMenuItem menuItem = (BottomMenuItem) menuAdapter.getData().get(position);
    menuItem.run();
  }

  @Override
  public void onTick(long millis, int minutes) {
    TextView timerView = getTimerView();
    if (timerView == null) {
      return;
    }
    timerView.setVisibility(View.VISIBLE);
    // Milliseconds are truncated to whole seconds, and hours are folded into the minutes field. If
    // TimeUtils splits 3725 s into 1 h, 2 min and 5 s, the label reads 62:05.
    long seconds = millis / 1000;
    String timeStr = TimeUtils.padTwoDigits(
        TimeUtils.getHours(seconds) * 60 + TimeUtils.getMinutes(seconds)) + ":";
    timeStr += TimeUtils.padTwoDigits(TimeUtils.getSeconds(seconds));
    timerView.setText(timeStr);
  }

  @Override
  public void onFinished() {
    TextView timerView = getTimerView();
    if (timerView == null) {
      return;
    }
    // Only the text is cleared; the label stays in its current visibility.
    timerView.setText("");
  }

  @Override
  public void onSelectedChanged(int minutes) {
    TextView timerView = getTimerView();
    if (timerView == null) {
      return;
    }
    timerView.setText(R.string.timer_end_close_tips_lite);
  }

  /**
   * Returns null when row 4 is not currently laid out (for example scrolled off screen or before
   * the first layout), and every caller then skips the update.
   */
  public TextView getTimerView() {
    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recycler.getLayoutManager();
    // the timer entry is the fifth menu item
    View itemView = layoutManager.findViewByPosition(4);
    if (itemView == null) {
      return null;
    }
    return (TextView) itemView.findViewById(R.id.tv_extra);
  }
}

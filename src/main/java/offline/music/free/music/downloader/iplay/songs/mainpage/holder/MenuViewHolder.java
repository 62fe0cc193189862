/*
 * Binds one bottom-menu entry to its row. It sets the title, then, keyed on the title string
 * resource, decides whether the "new" badge image and label are visible, using stored preference
 * flags. For the timer entry it also fills the extra text from the sleep-timer state. After the
 * switch, the visibility of the extra text and of the divider line is set for every entry.
 */
package offline.music.free.music.downloader.iplay.songs.mainpage.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.MenuItemBinding2;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper.BaseQuickHolder;
import offline.music.free.music.downloader.iplay.songs.data.BottomMenuItem;
import offline.music.free.music.downloader.iplay.songs.helper.AppContext;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.timer.SleepTimer;

public class MenuViewHolder extends BaseQuickHolder<BottomMenuItem, MenuItemBinding2> {
    public MenuViewHolder(MenuItemBinding2 binding) {
        super(binding);
    }

    @Override
    public void setData(BottomMenuItem bottomMenuItem) {
        super.setData(bottomMenuItem);
        binding.tv.setText(bottomMenuItem.titleRes);
        // Entries are told apart only by their title resource id. Any title not listed here falls
        // to the default branch, which hides both badge views.
        switch (bottomMenuItem.titleRes) {
            case R.string.music_alarm_lite:
                binding.ivNew.setVisibility(View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.drawer_youtube_subscribe_lite:
                // The badge stays visible until the subscriptions flag is stored as true. With
                // nothing stored, the default false keeps it showing.
                binding.ivNew.setVisibility(PreferenceStore.getBoolean("PREFS_KEY_SUBSCRIPTIONS_SHOWED", false) ? View.GONE : View.VISIBLE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.theme:
                binding.ivNew.setVisibility(View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.balance_area_lite:
                // The equalizer and liked-music entries share the Equalizer_NOTICE flag and split
                // on customized_saved. With the notice on, a true customized_saved lights the
                // badge here and a false one lights it on the liked-music entry, so at most one of
                // the two badges shows.
                binding.ivNew.setVisibility(PreferenceStore.getBoolean("Equalizer_NOTICE", true) && PreferenceStore.getBoolean("customized_saved", false) ? View.VISIBLE : View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.drawer_liked_music_lite:
                binding.ivNew.setVisibility(PreferenceStore.getBoolean("Equalizer_NOTICE", true) && !PreferenceStore.getBoolean("customized_saved", false) ? View.VISIBLE : View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                break;
            case R.string.timer_title_lite:
                binding.ivNew.setVisibility(View.GONE);
                binding.tvNew.setVisibility(View.GONE);
                // The text is cleared first because holders are reused. Without this, a recycled
                // row could keep the tip text from an earlier bind.
                binding.tvExtra.setText("");
                if (bottomMenuItem.showExtra) {
                    // The tip text and its colour are set only when the timer stops at track end.
                    // Otherwise the extra text stays empty.
                    if (SleepTimer.getInstance().isStopAtTrackEnd()) {
                        binding.tvExtra.setText(R.string.timer_end_close_tips_lite);
                        binding.tvExtra.setTextColor(ContextCompat.getColor(AppContext.getAppContext(), R.color.draw_color_timer));
                    }
                }
                break;
            default:
                binding.tvNew.setVisibility(View.GONE);
                binding.ivNew.setVisibility(View.GONE);
                break;
        }

        // This runs after the switch, so showExtra controls the extra text for every entry, not
        // just the timer one.
        binding.tvExtra.setVisibility(bottomMenuItem.showExtra
                ? View.VISIBLE : View.GONE);

        // Every row except the feedback entry draws a divider line.
        binding.line.setVisibility(bottomMenuItem.titleRes == R.string.feedback
                ? View.GONE : View.VISIBLE);
    }
}

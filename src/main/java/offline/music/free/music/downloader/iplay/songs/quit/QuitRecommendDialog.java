/*
 * Exit dialog that shows up to three shortcut tiles in a two-column grid, plus an underlined quit
 * link. The tiles are built from preference flags when the content view is created in the
 * constructor. Clicking a tile runs its action and closes the dialog, while the quit link closes
 * it and then notifies the dismiss listener. Actions that open screens go through the activity
 * behind the dialog's context and work only when that activity is LiteMainActivity. A static flag
 * records showing state, and the back key is ignored.
 */
package offline.music.free.music.downloader.iplay.songs.quit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.helper.PlayListNavigator;
import offline.music.free.music.downloader.iplay.songs.helper.PreferenceStore;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.mainpage.LiteMainActivity;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineSecondType;
import offline.music.free.music.downloader.iplay.songs.quit.adapter.QuitRecommendAdapter;
import offline.music.free.music.downloader.iplay.songs.ui.equalizer.LiteEqualizerActivity;
import offline.music.free.music.downloader.iplay.songs.ui.search.fragment.LiteSearchActivity;

public class QuitRecommendDialog extends Dialog implements View.OnClickListener,
        BaseRecyclerAdapter.ItemClickListener {

    private QuitRecommendAdapter adapter;
    private RecyclerView recyclerView;

    private DismissListener dismissListener;

    /**
     * Shared by all instances: show sets it and dismiss clears it, so it reflects the last such
     * call on any dialog.
     */
    public static boolean isShowing;


    public interface DismissListener {
        void onDismiss();
    }

    public QuitRecommendDialog(Activity activity) {
        super(activity, R.style.QuitDialog);
        setOwnerActivity(activity);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Content width is 72% of the display width, truncated: a 1080px display gives 777px.
        setContentView(createContentView(), new FrameLayout.LayoutParams((int) (display.getWidth() * 0.72), ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        TextView tvQuit = (TextView) view.findViewById(R.id.quit);
        tvQuit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvQuit.setOnClickListener(this);
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new QuitRecommendAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The items are set once here, so preference changes take effect only in a newly
        // constructed dialog.
        adapter.setItems(buildRecommendItems());
        adapter.notifyDataSetChanged();
    }

    protected View createContentView() {

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.quit_recommend_layout, null);

        initViews(view);

        setupRecycler();

        return view;
    }

    private ArrayList<QuitRecommendItem> buildRecommendItems() {
        ArrayList<QuitRecommendItem> items = new ArrayList<>();
        // Each tile is on unless its preference is stored as false. Tiles keep the order search,
        // online music, equalizer, and with all three off the grid is empty.
        boolean useSearchLite = PreferenceStore.getBoolean("QUIT_RECOMMEND_SEARCH", true);
        boolean useOnlineMusicLite = PreferenceStore.getBoolean("QUIT_RECOMMEND_ONLINE_MUSIC", true);
        boolean useEqualizerLite = PreferenceStore.getBoolean("QUIT_RECOMMEND_EQUALIZER", true);

        if (useSearchLite) {
            items.add(new QuitRecommendItem(R.string.quit_recommend_search_lite, R.mipmap.ic_recommend_search_lite) {
                @Override
                public void run() {
                    startFragment(new LiteSearchActivity());
                }
            });
        }

        if (useOnlineMusicLite) {
            items.add(new QuitRecommendItem(R.string.quit_recommend_online_music_lite, R.mipmap.ic_recommend_online_lite) {
                @Override
                public void run() {
                    ArrayList<OnlineMusicBean.OnlineTypeData> list = PreferenceStore.getOnlineTypeList();
                    // Opens the first entry of the first stored online category at index 0. If any
                    // level is null or empty nothing opens, but the dialog still closes after the
                    // click.
                    if (list != null && list.size() > 0) {
                        OnlineMusicBean.OnlineTypeData onlineTypeData = list.get(0);
                        if (onlineTypeData != null) {
                            List<OnlineSecondType> contents = onlineTypeData.getContents();
                            if (contents != null && contents.size() > 0) {
                                OnlineSecondType type = contents.get(0);
                                if (type != null) {
                                    PlayListNavigator.openYoutubePlaylistWithAds(getContext(), type, 0);
                                }
                            }
                        }
                    }
                }
            });
        }

        if (useEqualizerLite) {
            items.add(new QuitRecommendItem(R.string.balance_area_lite, R.mipmap.ic_recommed_equalizer_lite) {
                @Override
                public void run() {
                    startFragment(new LiteEqualizerActivity());
                }
            });
        }

        return items;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quit) {
            // The listener runs only from the quit link; item clicks do not call it.
            dismiss();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast relies on the adapter holding only QuitRecommendItem entries, as
        // buildRecommendItems supplies.
        QuitRecommendItem item = (QuitRecommendItem) adapter.getItems().get(position);
        item.run();
        dismiss();
    }

    private void startFragment(SupportFragment fragment) {
        Activity activity = WindowUtils.getActivity(this.getContext());
        // With any other activity type the action does nothing.
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity) activity).start(fragment);
        }
    }

    @Override
    public void show() {
        super.show();
        isShowing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The empty body means the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

    }
}

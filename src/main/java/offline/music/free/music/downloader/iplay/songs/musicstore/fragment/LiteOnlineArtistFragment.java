/*
 * Builds the artist page from the OnlineArtist passed in through newInstance. onViewCreated first
 * embeds the songs list and the albums list as child fragments, then wires the toolbar and the
 * collapsing app bar, then starts the header image loads. The album child receives this fragment's
 * own argument bundle, so both read the artist under the same "DATA" key. With no artist, no child
 * is embedded and the header stays blank, but the toolbar still works.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import music.apps.downloader.songs.freemusic.iplay.R;
import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.base.BaseFragment;
import offline.music.free.music.downloader.iplay.songs.binding.AlbumHeaderBinding;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.helper.WindowUtils;
import offline.music.free.music.downloader.iplay.songs.helper.transform.BlurTransformation;

/**
 * Artist page: a header with a blurred backdrop and cover, plus child fragments with the artist's
 * songs and albums.
 */
public class LiteOnlineArtistFragment extends BaseFragment<AlbumHeaderBinding> {
    private OnlineArtist artist;

    /**
     * Stores the artist under "DATA"; onCreate reads it back, and the same bundle is later handed
     * to the album child.
     */
    public static LiteOnlineArtistFragment newInstance(OnlineArtist artist) {
        LiteOnlineArtistFragment fragment = new LiteOnlineArtistFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", artist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeEnabled(true);
        Bundle args = getArguments();
        if (args != null) {
            artist = (OnlineArtist) args.getSerializable("DATA");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSongsFragment();
        setupAppBar();
        loadHeaderImages();
    }

    private void setupSongsFragment() {
        if (artist == null) {
            return;
        }
        // A songs child that is already attached is reused instead of adding a second one.
        LiteOnlineArtistSongsFragment songsFragment = findChildFragment(LiteOnlineArtistSongsFragment.class);
        if (songsFragment == null) {
            songsFragment = LiteOnlineArtistSongsFragment.newInstance(artist);
        }
        loadRootFragment(R.id.fragment, songsFragment);
        // The album child has no factory, so it is given this fragment's own argument bundle.
        LiteOnlineArtistAlbumFragment albumFragment = new LiteOnlineArtistAlbumFragment();
        albumFragment.setArguments(getArguments());
        loadRootFragment(R.id.album_fragment, albumFragment);
    }


    protected void loadHeaderImages() {
        if (artist != null) {
            Object cover = artist.getCoverUrl();
            // With no cover URL, a color resource becomes the load model, so the backdrop shows
            // that flat color instead of a blurred picture.
            if (cover == null) {
                cover = R.color.black_10p_color;
            }

            // Blurred backdrop behind the header
            GlideProvider.with(this).load(cover)
                    .apply(new RequestOptions()
                            .error(R.color.black_10p_color)
                            .placeholder(R.color.black_10p_color)
                            .transform(new BlurTransformation(getAppContext(), 50, 4)))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.backdrop);

            // Unlike the backdrop, the cover is given the URL as is, with no color substitute for
            // a missing one.
            GlideProvider.with(this).load(artist.getCoverUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                            .error(R.mipmap.img_secound_default_img_lite))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(binding.coverImage);

            binding.titleText.setText(artist.getName());
            setToolbarTitle(artist.getName());
        }
    }

    private void setupAppBar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon pops this fragment off the back stack.
                popBack();
            }
        });

        // As the bar collapses, the offset i runs from 0 down to minus the total scroll range. Its
        // fraction fades the toolbar title in while the backdrop and title block fade out by the
        // same amount. For a range of 400 and i = -100 the fraction is 0.25, so the title is white
        // at alpha 0.25 and the backdrop and title block sit at 0.75. At i = -400 the title is
        // opaque and the header is invisible.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                binding.toolbar.setTitleTextColor(
                        WindowUtils.adjustAlpha(Color.WHITE, Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                float alpha = 1.0f - Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
                binding.backdrop.setAlpha(alpha);
                binding.titleContainer.setAlpha(alpha);
            }
        });
    }

    private void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }
}

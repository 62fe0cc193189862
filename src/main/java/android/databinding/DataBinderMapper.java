/*
 * Resolves data-binding lookups in both directions for the app's layouts. Given a layout id and an
 * inflated root view, getDataBinder first checks that the view's tag names that same layout and
 * then builds the matching binding object. Given such a tag string, getLayoutId returns the layout
 * id. The two switches share no data at runtime, so they agree only because the same string
 * literals are written in both places. No per-instance state is kept, and every result depends
 * only on the arguments. A known layout with a missing or wrong tag throws, while an unknown id,
 * an unknown tag or the multi-view overload gives null or 0.
 */
package android.databinding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.AboutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SelectSongsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SingleLinearBinding;
import offline.music.free.music.downloader.iplay.songs.binding.WallpaperCropBinding;
import offline.music.free.music.downloader.iplay.songs.binding.EditCoverBinding;
import offline.music.free.music.downloader.iplay.songs.binding.EqualizerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.MainFragmentBinding;
import offline.music.free.music.downloader.iplay.songs.binding.WebViewBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FullscreenPlayerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LikeContentBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SelectableSongsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SearchBinding3;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineMusicFragmentBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LitePlayerBannerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.YoutubeSearchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SelectMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.TabbedPagerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.MainBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayListBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerToolbarBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RingSettingsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerListBinding3;
import offline.music.free.music.downloader.iplay.songs.binding.SettingsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SplashBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.SplashBinding3;
import offline.music.free.music.downloader.iplay.songs.binding.SplashBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ThemeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.MultiSelectBinding;
import offline.music.free.music.downloader.iplay.songs.binding.GuideBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SearchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SingleFrameBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.CustomTimerDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PermissionDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.YoutubeImportItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.YoutubeImportLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.NoNetworkBinding;
import offline.music.free.music.downloader.iplay.songs.binding.NoNetworkTipsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.CropWallpaperBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ToolbarRecyclerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FamilyBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SwitchFloatWindowBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SwitchHeadsetBinding;
import offline.music.free.music.downloader.iplay.songs.binding.AutoSwitchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LoadingRecyclerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.CustomProgressBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DownloadQueueBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DownloadListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SearchBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.ListWithEmptyBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ToolbarListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayAllBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayingQueueBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SongListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayBannerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistBinding;
import offline.music.free.music.downloader.iplay.songs.binding.TabPagerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.CollapsingListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ScanProgressBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LockScreenBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.LoadingListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.AlbumHeaderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerViewBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ContainerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayerCardBinding;
import offline.music.free.music.downloader.iplay.songs.binding.TimerSettingBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentYtVideoItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentYtVideoNumberItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HeaderSearchSoundCloudBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ArtistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ChangeLanguageBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ImportYoutubeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LikingBinding;
import offline.music.free.music.downloader.iplay.songs.binding.MenuBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderOnlineArtistAlbumBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistControllerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayingBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistDetailHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LocalPlaylistHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistManagerHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RecommendHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.VideoItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistCoverBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SearchRecordHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.MenuItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.StreamQualityHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayerControlsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ContentMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.TextBinding;
import offline.music.free.music.downloader.iplay.songs.binding.KeywordLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.MenuItemBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.CircleMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlinePlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.AddNewPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SecondMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSystemPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemTitleBinding;
import offline.music.free.music.downloader.iplay.songs.binding.MusicPlayerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.UnLoginBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayBannerBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.LikeRecommendMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LikedMusicEmptyViewBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FloatingBarBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistHeaderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistCoverBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.PlayerControlBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DailyMusicItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleOneItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleOneBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleThreeItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleThreeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleTwoItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleTwoBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayPageBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistCardBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayingQueueBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.NativeAdsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.QuickSurveyBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ScreenLockViewPagerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ScreenLockMainBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ScoreDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ShareDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.RecyclerListBinding2;
import offline.music.free.music.downloader.iplay.songs.binding.ThemeHeaderHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ThemeHolderBinding;

/**
 * Maps data-binding layout ids to their generated binding classes, and maps root-view tags back to
 * layout ids. The two methods are mirror tables: every layout handled in getDataBinder(View) has a
 * matching tag case in getLayoutId, and the tag string checked in one must equal the string
 * returned for in the other. Adding or renaming a layout means editing both places, or inflation
 * through one path will succeed while the other returns null or 0.
 */
class DataBinderMapper {
   // Read by ViewDataBinding's static init: the app's minSdkVersion.
   static int TARGET_MIN_SDK = 16;

   /**
    * Holds no state. Each answer comes only from the method arguments and the fixed cases in the
    * switch statements, so one shared instance and many separate instances give the same results.
    */
   public DataBinderMapper() {
   }

   // Checks the root view's layout tag and creates the binding class for the given layout.
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // The switch uses R.layout constants as case labels, which Java only allows for compile-time
      // constants, so this mapper depends on R fields being final. Java also rejects duplicate
      // case labels, so each layout id appears here at most once. Case order has no effect on
      // which branch runs.
      switch(layoutId) {
      // Every case below follows the same three steps: read the root view's tag, reject a missing
      // tag, reject a tag for a different layout, then construct the binding. The root view is
      // expected to carry a tag of the form "layout/<layout name>_0", set on the inflated root,
      // and the check ties the view to the layoutId the caller passed in.
      case R.layout.activity_about: {
         // getTag() returns Object, so the comparison below is against whatever was stored.
         // Anything other than the exact matching String, including an equal-looking value of
         // another type, fails the check.
         Object tag = view.getTag();
         // The string comparison further down is written as literal.equals(tag), which would
         // already return false for null. The separate null test exists so a view inflated without
         // the binding tag fails with its own RuntimeException and message, not the "invalid tag"
         // IllegalArgumentException.
         if(tag == null) {
            // RuntimeException is unchecked, so callers need no throws clause. This message is the
            // same text in every case and does not name a layout, so only the stack trace and the
            // layoutId the caller passed show which case rejected the view.
            throw new RuntimeException("view must have a tag");
         }
         // Only the "_0" tag is accepted. A layout that produced a tag with any other suffix would
         // be rejected here with IllegalArgumentException, even though layoutId matches.
         if(!"layout/activity_about_0".equals(tag)) {
            // The received tag is joined to the message by string concatenation, so a tag that is
            // not a String is shown through its toString. For example, an Integer tag of 7 is
            // reported as "Received: 7". The layout name in the message is fixed text and must be
            // kept in step with the case label and the literal.
            throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
         }
         // The binding is built only after both checks pass, so the constructor never sees a view
         // whose tag belongs to another layout.
         return new AboutBinding(component, view);
      }
      // Same tag rule as above: the view must carry exactly
      // "layout/activity_add_selected_music_0".
      case R.layout.activity_add_selected_music: {
         // Worked case: a view tagged "layout/activity_add_selected_music_0" reaches the return
         // below. A view that still carries "layout/activity_about_0" gets past the null test but
         // fails the equals test. It then throws IllegalArgumentException, and the message shows
         // that received tag.
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_add_selected_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_add_selected_music is invalid. Received: " + tag);
         }
         // The component argument is only handed on to the binding's constructor. This method
         // never reads it, so a null component is not rejected here, and whatever the constructor
         // does with it happens after both tag checks have passed.
         return new SelectSongsBinding(component, view);
      }
      // activity_blur_image builds a SingleLinearBinding, the same class that the
      // common_loading_layout case builds further down. The resulting object's class therefore
      // cannot show which of the two layouts a view came from; only the tag check in each case
      // keeps them apart.
      case R.layout.activity_blur_image: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_blur_image_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_blur_image is invalid. Received: " + tag);
         }
         return new SingleLinearBinding(component, view);
      }
      // The binding class name does not have to match the layout name. activity_crop_image yields
      // WallpaperCropBinding, while fragment_blur_image yields CropWallpaperBinding. Identify each
      // class by its case label, not by a similar-looking name.
      case R.layout.activity_crop_image: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_crop_image_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
         }
         return new WallpaperCropBinding(component, view);
      }
      // Each case is its own brace-delimited block, so the local name tag can be declared again in
      // every case without a clash. Without the braces, all cases would share one scope, and the
      // repeated declarations of tag would not compile.
      case R.layout.activity_edit_playlist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_edit_playlist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_edit_playlist is invalid. Received: " + tag);
         }
         return new EditCoverBinding(component, view);
      }
      // Every case ends in either a throw or a return, so control never falls through to the next
      // case. A new case written without its own return would fall into the following block and
      // test the view against that layout's tag instead.
      case R.layout.activity_equalizer: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_equalizer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_equalizer is invalid. Received: " + tag);
         }
         return new EqualizerBinding(component, view);
      }
      // activity_lite_banner maps to MainFragmentBinding. Round trip:
      // getLayoutId("layout/activity_lite_banner_0") returns R.layout.activity_lite_banner, and
      // passing that id back here with the same tagged view returns a new MainFragmentBinding.
      case R.layout.activity_lite_banner: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_banner_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_banner is invalid. Received: " + tag);
         }
         return new MainFragmentBinding(component, view);
      }
      // The view must carry exactly "layout/activity_lite_browse_0". A tag that differs only in
      // letter case, such as "Layout/activity_lite_browse_0", fails, because String.equals
      // compares case-sensitively and no normalisation is applied first.
      case R.layout.activity_lite_browse: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_browse_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_browse is invalid. Received: " + tag);
         }
         return new WebViewBinding(component, view);
      }
      // The tag test does not look at the view's class, children or size. Any view tagged
      // "layout/activity_lite_full_screen_0" passes, even a bare View whose tag was set by hand,
      // so correct inflation is the caller's job.
      case R.layout.activity_lite_full_screen: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_full_screen_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_full_screen is invalid. Received: " + tag);
         }
         return new FullscreenPlayerBinding(component, view);
      }
      // activity_lite_like and activity_lite_like_manager are neighbouring cases with different
      // tags. A view tagged "layout/activity_lite_like_manager_0" but passed with the
      // activity_lite_like id fails here, because equals compares the whole string and not a
      // prefix.
      case R.layout.activity_lite_like: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_like_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_like is invalid. Received: " + tag);
         }
         return new LikeContentBinding(component, view);
      }
      // This case returns SelectableSongsBinding. The similar-sounding SelectSongsBinding belongs
      // to activity_add_selected_music, and SelectMusicBinding to a different layout a few cases
      // up, so any edit must follow the case label rather than the class name.
      case R.layout.activity_lite_like_manager: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_like_manager_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_like_manager is invalid. Received: " + tag);
         }
         return new SelectableSongsBinding(component, view);
      }
      // The search-related classes are spread over different layouts: SearchBinding3 here,
      // SearchBinding2 for fragment_lite_main, and SearchBinding for one of the trailing cases
      // near the end of the switch. The digit does not follow the order of the cases.
      case R.layout.activity_lite_local_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_local_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_local_search is invalid. Received: " + tag);
         }
         return new SearchBinding3(component, view);
      }
      // activity_lite_online_music_content returns OnlineMusicBinding, while the similarly named
      // fragment_lite_online_music returns OnlineListBinding. The two ids and the two tags are
      // distinct, so a view from one layout cannot be bound through the other's case.
      case R.layout.activity_lite_online_music_content: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_online_music_content_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_online_music_content is invalid. Received: " + tag);
         }
         return new OnlineMusicBinding(component, view);
      }
      // The layout name is spelled activity_lite_online_sencond_list in the case label, the tag
      // literal, the message and the getLayoutId entry. Changing the spelling in only one of those
      // places would make this case reject every view, or make the tag stop resolving.
      case R.layout.activity_lite_online_sencond_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_online_sencond_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_online_sencond_list is invalid. Received: " + tag);
         }
         return new OnlineMusicFragmentBinding(component, view);
      }
      // A null view is not guarded against. view.getTag() is the first call in every case, so
      // passing null with any known id ends in a NullPointerException before either message here
      // can be built.
      case R.layout.activity_lite_play: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_play_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_play is invalid. Received: " + tag);
         }
         return new LitePlayerBannerBinding(component, view);
      }
      // Reading getTag() once into a local means the null test, the equals test and the text of
      // the thrown message all use exactly the same value. The error therefore reports the tag
      // that actually failed.
      case R.layout.activity_lite_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_search is invalid. Received: " + tag);
         }
         return new YoutubeSearchBinding(component, view);
      }
      // Apart from its label, tag literal, message text and constructed class, this case is
      // identical to its neighbours. Adding a layout means copying one case and changing those
      // four spots, then adding the matching string to getLayoutId.
      case R.layout.activity_lite_youtube_like_all: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_youtube_like_all_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_youtube_like_all is invalid. Received: " + tag);
         }
         return new SelectMusicBinding(component, view);
      }
      // activity_local_music builds TabbedPagerBinding, and fragment_lite_search builds the
      // similarly named TabPagerBinding. Both constructors take the same (component, view)
      // arguments and both results are returned as ViewDataBinding, so swapping the two would
      // still compile. The mistake would only show at runtime.
      case R.layout.activity_local_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_local_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_local_music is invalid. Received: " + tag);
         }
         return new TabbedPagerBinding(component, view);
      }
      // The main activity layout follows the same rule; a mismatched root tag here throws during
      // the activity's binding setup, before any binding object exists.
      case R.layout.activity_main: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_main_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
         }
         return new MainBinding(component, view);
      }
      // activity_playlist returns PlayListBinding2, and item_play_list returns PlayListBinding.
      // PlaylistBinding, with a lower-case l, is a separate class returned for
      // fragment_lite_playlist_select. That gives three near-identical class names for three
      // separate layouts.
      case R.layout.activity_playlist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_playlist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
         }
         return new PlayListBinding2(component, view);
      }
      // activity_playlist_manager and holder_playlist_manager are separate layouts. This one gives
      // RecyclerToolbarBinding and the holder gives PlaylistManagerHolderBinding, and each is
      // gated by its own tag, which differs in the first word.
      case R.layout.activity_playlist_manager: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_playlist_manager_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_playlist_manager is invalid. Received: " + tag);
         }
         return new RecyclerToolbarBinding(component, view);
      }
      // Only the root tag decides the outcome. A view tagged "layout/activity_ring_0" becomes a
      // RingSettingsBinding here whatever it actually contains, and the same view passed with any
      // other known id throws.
      case R.layout.activity_ring: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_ring_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_ring is invalid. Received: " + tag);
         }
         return new RingSettingsBinding(component, view);
      }
      // activity_select_play_list returns RecyclerListBinding3. RecyclerListBinding,
      // RecyclerListBinding2 and RecyclerListBinding3 are each returned for a different layout in
      // this switch, so the suffix is part of the class name and must be kept exactly as written.
      case R.layout.activity_select_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_select_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_select_play_list is invalid. Received: " + tag);
         }
         return new RecyclerListBinding3(component, view);
      }
      // getLayoutId maps "layout/activity_setting_0" back to this id. A tag read from the root
      // view of a SettingsBinding therefore resolves to R.layout.activity_setting and leads
      // straight back to this case.
      case R.layout.activity_setting: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_setting_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
         }
         return new SettingsBinding(component, view);
      }
      // activity_splash, activity_splash_ad and activity_splash_first are three separate layouts
      // with three separate tags and binding classes; a view inflated from one cannot be bound as
      // another.
      case R.layout.activity_splash: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_splash_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
         }
         return new SplashBinding3(component, view);
      }
      // activity_splash_ad yields SplashBinding2, activity_splash yields SplashBinding3 and
      // activity_splash_first yields SplashBinding. The numeric suffixes do not follow the order
      // of these cases or of the layout names.
      case R.layout.activity_splash_ad: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_splash_ad_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
         }
         return new SplashBinding2(component, view);
      }
      // A view tagged "layout/activity_splash_0" but passed with the activity_splash_first id
      // fails here. The two literals share a long prefix, but equals needs the full string,
      // including "_first", to match.
      case R.layout.activity_splash_first: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_splash_first_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_splash_first is invalid. Received: " + tag);
         }
         return new SplashBinding(component, view);
      }
      // activity_theme returns ThemeBinding, fragment_theme returns PlayerCardBinding, and
      // theme_holder returns ThemeHolderBinding. The word theme in a layout name does not predict
      // which class that layout's case builds.
      case R.layout.activity_theme: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_theme_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
         }
         return new ThemeBinding(component, view);
      }
      // activity_videos_local_music and activity_local_music are different ids. This case returns
      // MultiSelectBinding and the other returns TabbedPagerBinding. Passing the wrong one of the
      // two ids for a view throws, because each case checks its own tag.
      case R.layout.activity_videos_local_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_videos_local_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_videos_local_music is invalid. Received: " + tag);
         }
         return new MultiSelectBinding(component, view);
      }
      // Example trace: the tag "layout/activity_widget_0" is not null, it equals the literal, and
      // the method returns a new GuideBinding built from the same component and view that were
      // passed in.
      case R.layout.activity_widget: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_widget_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_widget is invalid. Received: " + tag);
         }
         return new GuideBinding(component, view);
      }
      // From here the cases leave the activity_ group but use the identical null-check, tag-check,
      // construct pattern.
      case R.layout.bottom_menu_dialog: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/bottom_menu_dialog_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for bottom_menu_dialog is invalid. Received: " + tag);
         }
         return new PlaylistDialogBinding(component, view);
      }
      // This is the second case that builds a SingleLinearBinding. A view tagged
      // "layout/activity_blur_image_0" is refused here even though the resulting class would be
      // the same, because the check compares layouts, not the classes they produce.
      case R.layout.common_loading_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/common_loading_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for common_loading_layout is invalid. Received: " + tag);
         }
         return new SingleLinearBinding(component, view);
      }
      // dialog_custom_timer returns CustomTimerDialogBinding, while fragment_timer further down
      // returns TimerSettingBinding. These are two timer layouts with two unrelated classes and
      // two distinct tags.
      case R.layout.dialog_custom_timer: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/dialog_custom_timer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_custom_timer is invalid. Received: " + tag);
         }
         return new CustomTimerDialogBinding(component, view);
      }
      // Every case constructs a new binding object on each call, and nothing is cached here.
      // Calling twice with the same view and id returns two distinct binding objects.
      case R.layout.dialog_permission: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/dialog_permission_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
         }
         return new PermissionDialogBinding(component, view);
      }
      // This case and the next cover two dialog layouts with nearly identical names. Their tags
      // differ only in the last word before "_0", which is enough for equals to keep them apart in
      // both directions.
      case R.layout.dialog_youtube_import_item: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/dialog_youtube_import_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_youtube_import_item is invalid. Received: " + tag);
         }
         return new YoutubeImportItemBinding(component, view);
      }
      case R.layout.dialog_youtube_import_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/dialog_youtube_import_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_youtube_import_layout is invalid. Received: " + tag);
         }
         return new YoutubeImportLayoutBinding(component, view);
      }
      // empty_search_view yields RecyclerBinding and fragment_me yields RecyclerBinding2.
      // fragment_empty_search, a different layout with a similar name, yields RecyclerListBinding.
      case R.layout.empty_search_view: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/empty_search_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for empty_search_view is invalid. Received: " + tag);
         }
         return new RecyclerBinding(component, view);
      }
      // empty_view and empty_view_no_margin share a prefix. A view tagged
      // "layout/empty_view_no_margin_0" but passed with the empty_view id fails the equals test
      // here and throws, rather than being bound as NoNetworkBinding.
      case R.layout.empty_view: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/empty_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
         }
         return new NoNetworkBinding(component, view);
      }
      // Going the other way, a view tagged "layout/empty_view_0" but passed with this id is also
      // rejected. The suffix "_no_margin" must be present for NoNetworkTipsBinding to be built.
      case R.layout.empty_view_no_margin: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/empty_view_no_margin_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for empty_view_no_margin is invalid. Received: " + tag);
         }
         return new NoNetworkTipsBinding(component, view);
      }
      // fragment_blur_image yields CropWallpaperBinding, and activity_blur_image yields
      // SingleLinearBinding. The fragment_ and activity_ forms of the name are separate layouts
      // with separate ids and tags.
      case R.layout.fragment_blur_image: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_blur_image_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_blur_image is invalid. Received: " + tag);
         }
         return new CropWallpaperBinding(component, view);
      }
      // fragment_change_language returns ToolbarRecyclerBinding. holder_change_language, a
      // separate layout, returns ChangeLanguageBinding, so the class named after language does not
      // belong to this fragment layout.
      case R.layout.fragment_change_language: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_change_language_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
         }
         return new ToolbarRecyclerBinding(component, view);
      }
      // RecyclerListBinding without a suffix is returned here. Compare RecyclerListBinding2 for
      // stream_quality_dialog and RecyclerListBinding3 for activity_select_play_list.
      case R.layout.fragment_empty_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_empty_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_empty_search is invalid. Received: " + tag);
         }
         return new RecyclerListBinding(component, view);
      }
      // For a round trip, the literal here and the getLayoutId entry "layout/fragment_family_0"
      // must be character-identical. A difference in either one makes the other direction fail on
      // its own.
      case R.layout.fragment_family: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_family_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_family is invalid. Received: " + tag);
         }
         return new FamilyBinding(component, view);
      }
      // fragment_float_window_settings, fragment_headset_settings and fragment_like_quality are
      // handled by three adjacent cases. They return SwitchFloatWindowBinding,
      // SwitchHeadsetBinding and AutoSwitchBinding, in that order.
      case R.layout.fragment_float_window_settings: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_float_window_settings_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_float_window_settings is invalid. Received: " + tag);
         }
         return new SwitchFloatWindowBinding(component, view);
      }
      case R.layout.fragment_headset_settings: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_headset_settings_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_headset_settings is invalid. Received: " + tag);
         }
         return new SwitchHeadsetBinding(component, view);
      }
      case R.layout.fragment_like_quality: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_like_quality_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_like_quality is invalid. Received: " + tag);
         }
         return new AutoSwitchBinding(component, view);
      }
      // fragment_lite_artist returns LoadingRecyclerBinding, while holder_artist returns
      // ArtistHolderBinding. The artist-named layouts are spread across several cases with
      // unrelated class names.
      case R.layout.fragment_lite_artist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_artist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_artist is invalid. Received: " + tag);
         }
         return new LoadingRecyclerBinding(component, view);
      }
      case R.layout.fragment_lite_customized_music_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_customized_music_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_customized_music_list is invalid. Received: " + tag);
         }
         return new CustomProgressBinding(component, view);
      }
      // fragment_lite_liked_music returns DownloadQueueBinding, and the next case,
      // fragment_lite_liking, returns DownloadListBinding. The layout and class names do not line
      // up, so identify each by its case label.
      case R.layout.fragment_lite_liked_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_liked_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_liked_music is invalid. Received: " + tag);
         }
         return new DownloadQueueBinding(component, view);
      }
      case R.layout.fragment_lite_liking: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_liking_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_liking is invalid. Received: " + tag);
         }
         return new DownloadListBinding(component, view);
      }
      // fragment_lite_main returns SearchBinding2, not MainBinding. MainBinding belongs only to
      // activity_main.
      case R.layout.fragment_lite_main: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_main_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_main is invalid. Received: " + tag);
         }
         return new SearchBinding2(component, view);
      }
      // Three fragment_lite_online_artist_ layouts follow: _album returns ListWithEmptyBinding,
      // _list returns ToolbarListBinding, and _songs returns PlayAllBinding. Their tags differ
      // only in the last word, and each must match in full.
      case R.layout.fragment_lite_online_artist_album: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_artist_album_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_artist_album is invalid. Received: " + tag);
         }
         return new ListWithEmptyBinding(component, view);
      }
      case R.layout.fragment_lite_online_artist_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_artist_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_artist_list is invalid. Received: " + tag);
         }
         return new ToolbarListBinding(component, view);
      }
      case R.layout.fragment_lite_online_artist_songs: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_artist_songs_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_artist_songs is invalid. Received: " + tag);
         }
         return new PlayAllBinding(component, view);
      }
      // fragment_lite_online_bottom returns PlayingQueueBinding. playing_music_dialog_layout, near
      // the end of the switch, returns PlayingQueueBinding2.
      case R.layout.fragment_lite_online_bottom: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_bottom_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_bottom is invalid. Received: " + tag);
         }
         return new PlayingQueueBinding(component, view);
      }
      case R.layout.fragment_lite_online_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_music is invalid. Received: " + tag);
         }
         return new OnlineListBinding(component, view);
      }
      // fragment_lite_play_list returns SongListBinding. Its tag
      // "layout/fragment_lite_play_list_0" differs from "layout/fragment_lite_playlist_select_0"
      // in the underscore inside play_list as well as in the suffix.
      case R.layout.fragment_lite_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_play_list is invalid. Received: " + tag);
         }
         return new SongListBinding(component, view);
      }
      // fragment_lite_player_banner returns PlayBannerBinding. layout_play_banner returns
      // PlayBannerBinding2, and activity_lite_play returns LitePlayerBannerBinding.
      case R.layout.fragment_lite_player_banner: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_player_banner_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_player_banner is invalid. Received: " + tag);
         }
         return new PlayBannerBinding(component, view);
      }
      case R.layout.fragment_lite_playlist_select: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_playlist_select_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_playlist_select is invalid. Received: " + tag);
         }
         return new PlaylistBinding(component, view);
      }
      case R.layout.fragment_lite_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_search is invalid. Received: " + tag);
         }
         return new TabPagerBinding(component, view);
      }
      // Long layout names get no special handling. The whole literal for this layout must match
      // exactly before CollapsingListBinding is built; no shortening or prefix match is tried.
      case R.layout.fragment_lite_youtube_video_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_youtube_video_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_youtube_video_list is invalid. Received: " + tag);
         }
         return new CollapsingListBinding(component, view);
      }
      case R.layout.fragment_local_scan: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_local_scan_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_local_scan is invalid. Received: " + tag);
         }
         return new ScanProgressBinding(component, view);
      }
      // fragment_lock_screen_settings returns LockScreenBinding. The screen_lock_layout and
      // screen_lock_main_view cases near the end return ScreenLockViewPagerBinding and
      // ScreenLockMainBinding, and locker_page_controller returns PlayerControlBinding.
      case R.layout.fragment_lock_screen_settings: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lock_screen_settings_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lock_screen_settings is invalid. Received: " + tag);
         }
         return new LockScreenBinding(component, view);
      }
      case R.layout.fragment_me: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_me_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
         }
         return new RecyclerBinding2(component, view);
      }
      // fragment_music_search returns LoadingListBinding. fragment_lite_artist returns the
      // differently named LoadingRecyclerBinding.
      case R.layout.fragment_music_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_music_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_music_search is invalid. Received: " + tag);
         }
         return new LoadingListBinding(component, view);
      }
      // fragment_online_artist returns AlbumHeaderBinding, while holder_online_artist_album
      // returns HolderOnlineArtistAlbumBinding. The word album in a class name does not line up
      // with the word album in a layout name.
      case R.layout.fragment_online_artist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_online_artist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_online_artist is invalid. Received: " + tag);
         }
         return new AlbumHeaderBinding(component, view);
      }
      case R.layout.fragment_songs: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_songs_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_songs is invalid. Received: " + tag);
         }
         return new RecyclerViewBinding(component, view);
      }
      case R.layout.fragment_swipe_play_tips: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_swipe_play_tips_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_swipe_play_tips is invalid. Received: " + tag);
         }
         return new ContainerBinding(component, view);
      }
      // fragment_theme returns PlayerCardBinding. PlayerControlsBinding and PlayerControlBinding
      // are separate classes, returned for include_play_page_controller and
      // locker_page_controller.
      case R.layout.fragment_theme: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_theme_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
         }
         return new PlayerCardBinding(component, view);
      }
      case R.layout.fragment_timer: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_timer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
         }
         return new TimerSettingBinding(component, view);
      }
      case R.layout.fragment_yt_video_item: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_yt_video_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_yt_video_item is invalid. Received: " + tag);
         }
         return new FragmentYtVideoItemBinding(component, view);
      }
      // This tag and the one in the case above differ only by "_number". A view from one layout
      // passed with the other's id throws here instead of being bound.
      case R.layout.fragment_yt_video_number_item: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_yt_video_number_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_yt_video_number_item is invalid. Received: " + tag);
         }
         return new FragmentYtVideoNumberItemBinding(component, view);
      }
      case R.layout.header_search_sound_cloud: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/header_search_sound_cloud_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for header_search_sound_cloud is invalid. Received: " + tag);
         }
         return new HeaderSearchSoundCloudBinding(component, view);
      }
      // The holder_ cases run together in alphabetical order. A new holder_ layout can be slotted
      // in among them anywhere without changing how lookup works.
      case R.layout.holder_artist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_artist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_artist is invalid. Received: " + tag);
         }
         return new ArtistHolderBinding(component, view);
      }
      case R.layout.holder_change_language: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_change_language_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_change_language is invalid. Received: " + tag);
         }
         return new ChangeLanguageBinding(component, view);
      }
      case R.layout.holder_import_youtube: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_import_youtube_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_import_youtube is invalid. Received: " + tag);
         }
         return new ImportYoutubeBinding(component, view);
      }
      // holder_liking returns LikingBinding. fragment_lite_liking, further up, returns
      // DownloadListBinding.
      case R.layout.holder_liking: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_liking_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_liking is invalid. Received: " + tag);
         }
         return new LikingBinding(component, view);
      }
      // holder_menu returns MenuBinding, item_menu returns MenuItemBinding2, and a different
      // holder layout below returns MenuItemBinding. These are three menu-named classes for three
      // layouts.
      case R.layout.holder_menu: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_menu_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_menu is invalid. Received: " + tag);
         }
         return new MenuBinding(component, view);
      }
      case R.layout.holder_online_artist_album: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_online_artist_album_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_online_artist_album is invalid. Received: " + tag);
         }
         return new HolderOnlineArtistAlbumBinding(component, view);
      }
      case R.layout.holder_play_list_controller: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_play_list_controller_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_play_list_controller is invalid. Received: " + tag);
         }
         return new PlaylistControllerBinding(component, view);
      }
      case R.layout.holder_playing: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playing_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playing is invalid. Received: " + tag);
         }
         return new PlayingBinding(component, view);
      }
      // The four holder_playlist cases (plain, _detail, _local and _manager) map to
      // PlaylistHolderBinding, PlaylistDetailHolderBinding, LocalPlaylistHolderBinding and
      // PlaylistManagerHolderBinding. The plain tag "layout/holder_playlist_0" does not match any
      // of the longer three.
      case R.layout.holder_playlist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playlist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playlist is invalid. Received: " + tag);
         }
         return new PlaylistHolderBinding(component, view);
      }
      case R.layout.holder_playlist_detail: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playlist_detail_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playlist_detail is invalid. Received: " + tag);
         }
         return new PlaylistDetailHolderBinding(component, view);
      }
      case R.layout.holder_playlist_local: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playlist_local_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playlist_local is invalid. Received: " + tag);
         }
         return new LocalPlaylistHolderBinding(component, view);
      }
      case R.layout.holder_playlist_manager: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playlist_manager_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playlist_manager is invalid. Received: " + tag);
         }
         return new PlaylistManagerHolderBinding(component, view);
      }
      case R.layout.holder_recommend: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_recommend_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_recommend is invalid. Received: " + tag);
         }
         return new RecommendHolderBinding(component, view);
      }
      // holder_search_item returns VideoItemBinding. holder_search_play_list returns
      // PlaylistCoverBinding, and holder_search_record returns SearchRecordHolderBinding.
      case R.layout.holder_search_item: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_search_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_search_item is invalid. Received: " + tag);
         }
         return new VideoItemBinding(component, view);
      }
      case R.layout.holder_search_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_search_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_search_play_list is invalid. Received: " + tag);
         }
         return new PlaylistCoverBinding(component, view);
      }
      case R.layout.holder_search_record: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_search_record_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_search_record is invalid. Received: " + tag);
         }
         return new SearchRecordHolderBinding(component, view);
      }
      case R.layout.holder_search_yt_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_search_yt_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_search_yt_play_list is invalid. Received: " + tag);
         }
         return new MenuItemBinding(component, view);
      }
      // holder_stream_quality returns StreamQualityHolderBinding. stream_quality_dialog, near the
      // end, is a separate layout that returns RecyclerListBinding2.
      case R.layout.holder_stream_quality: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_stream_quality_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_stream_quality is invalid. Received: " + tag);
         }
         return new StreamQualityHolderBinding(component, view);
      }
      // An included layout gets its own tag and binding; it is mapped here like any top-level
      // layout.
      case R.layout.include_play_page_controller: {
         // Binding this layout through this method still needs the view's own tag
         // "layout/include_play_page_controller_0". A view that carries an outer layout's tag is
         // rejected.
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/include_play_page_controller_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_play_page_controller is invalid. Received: " + tag);
         }
         return new PlayerControlsBinding(component, view);
      }
      case R.layout.item_content_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_content_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_content_music is invalid. Received: " + tag);
         }
         return new ContentMusicItemBinding(component, view);
      }
      // item_flow returns TextBinding. Nothing in the case depends on the view's contents; the
      // single tag comparison is the whole test.
      case R.layout.item_flow: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_flow_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_flow is invalid. Received: " + tag);
         }
         return new TextBinding(component, view);
      }
      case R.layout.item_keyword_parent: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_keyword_parent_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_keyword_parent is invalid. Received: " + tag);
         }
         return new KeywordLayoutBinding(component, view);
      }
      case R.layout.item_menu: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_menu_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
         }
         return new MenuItemBinding2(component, view);
      }
      // item_online_music_circle_item, item_online_music_daily and item_online_music_daily_layout
      // return CircleMusicItemBinding, DailyMusicBinding and DailyMusicLayoutBinding.
      // new_item_online_music_daily_layout, near the end, returns DailyMusicItemBinding.
      case R.layout.item_online_music_circle_item: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_online_music_circle_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_online_music_circle_item is invalid. Received: " + tag);
         }
         return new CircleMusicItemBinding(component, view);
      }
      case R.layout.item_online_music_daily: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_online_music_daily_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_online_music_daily is invalid. Received: " + tag);
         }
         return new DailyMusicBinding(component, view);
      }
      case R.layout.item_online_music_daily_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_online_music_daily_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_online_music_daily_layout is invalid. Received: " + tag);
         }
         return new DailyMusicLayoutBinding(component, view);
      }
      // item_online_play_list returns OnlinePlayListBinding, item_play_list returns
      // PlayListBinding, and item_play_list_add_new returns AddNewPlayListBinding. Their tags are
      // distinct whole strings.
      case R.layout.item_online_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_online_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_online_play_list is invalid. Received: " + tag);
         }
         return new OnlinePlayListBinding(component, view);
      }
      case R.layout.item_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_play_list is invalid. Received: " + tag);
         }
         return new PlayListBinding(component, view);
      }
      case R.layout.item_play_list_add_new: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_play_list_add_new_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_play_list_add_new is invalid. Received: " + tag);
         }
         return new AddNewPlayListBinding(component, view);
      }
      case R.layout.item_second_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_second_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_second_music is invalid. Received: " + tag);
         }
         return new SecondMusicBinding(component, view);
      }
      // item_selected_music, item_system_play_list and item_title each return the class named
      // directly after the layout. Their tags still go through the same null and equals checks.
      case R.layout.item_selected_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_selected_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_selected_music is invalid. Received: " + tag);
         }
         return new ItemSelectedMusicBinding(component, view);
      }
      case R.layout.item_system_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_system_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_system_play_list is invalid. Received: " + tag);
         }
         return new ItemSystemPlayListBinding(component, view);
      }
      case R.layout.item_title: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_title_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
         }
         return new ItemTitleBinding(component, view);
      }
      // layout_fullscreen_controller returns MusicPlayerBinding, a different class from the
      // FullscreenPlayerBinding built for activity_lite_full_screen.
      case R.layout.layout_fullscreen_controller: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/layout_fullscreen_controller_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layout_fullscreen_controller is invalid. Received: " + tag);
         }
         return new MusicPlayerBinding(component, view);
      }
      // layout_navigation_header returns UnLoginBinding. Like every case, it depends only on the
      // id and the root tag.
      case R.layout.layout_navigation_header: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/layout_navigation_header_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layout_navigation_header is invalid. Received: " + tag);
         }
         return new UnLoginBinding(component, view);
      }
      case R.layout.layout_play_banner: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/layout_play_banner_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layout_play_banner is invalid. Received: " + tag);
         }
         return new PlayBannerBinding2(component, view);
      }
      case R.layout.like_recommend_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/like_recommend_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for like_recommend_music is invalid. Received: " + tag);
         }
         return new LikeRecommendMusicBinding(component, view);
      }
      case R.layout.liked_music_empty_view: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/liked_music_empty_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for liked_music_empty_view is invalid. Received: " + tag);
         }
         return new LikedMusicEmptyViewBinding(component, view);
      }
      // list_control_content returns FloatingBarBinding.
      case R.layout.list_control_content: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/list_control_content_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for list_control_content is invalid. Received: " + tag);
         }
         return new FloatingBarBinding(component, view);
      }
      // list_title_content_custom returns PlaylistHeaderBinding, list_title_content_normal returns
      // PlaylistCoverBinding2, and play_list_title_content returns PlaylistCardBinding. These are
      // three title-content layouts with three separate tags.
      case R.layout.list_title_content_custom: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/list_title_content_custom_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for list_title_content_custom is invalid. Received: " + tag);
         }
         return new PlaylistHeaderBinding(component, view);
      }
      case R.layout.list_title_content_normal: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/list_title_content_normal_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for list_title_content_normal is invalid. Received: " + tag);
         }
         return new PlaylistCoverBinding2(component, view);
      }
      // There are six online_style cases. For each of one, two and three there is an _item_layout
      // case and a _layout case, which return the ItemBinding class and the plain Binding class.
      // The item tag contains "_item" before "_layout", so the two tags never match each other.
      case R.layout.online_style_one_item_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_one_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_one_item_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleOneItemBinding(component, view);
      }
      case R.layout.online_style_one_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_one_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_one_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleOneBinding(component, view);
      }
      case R.layout.online_style_three_item_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_three_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_three_item_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleThreeItemBinding(component, view);
      }
      case R.layout.online_style_three_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_three_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_three_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleThreeBinding(component, view);
      }
      case R.layout.online_style_two_item_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_two_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_two_item_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleTwoItemBinding(component, view);
      }
      case R.layout.online_style_two_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_two_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_two_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleTwoBinding(component, view);
      }
      case R.layout.play_list_title_content: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/play_list_title_content_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for play_list_title_content is invalid. Received: " + tag);
         }
         return new PlaylistCardBinding(component, view);
      }
      // playing_music_dialog_layout returns PlayingQueueBinding2, the counterpart of
      // PlayingQueueBinding returned for fragment_lite_online_bottom.
      case R.layout.playing_music_dialog_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/playing_music_dialog_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for playing_music_dialog_layout is invalid. Received: " + tag);
         }
         return new PlayingQueueBinding2(component, view);
      }
      // playlist_item_ads_layout returns NativeAdsBinding. ads_empty_layout, among the trailing
      // cases, returns SingleFrameBinding.
      case R.layout.playlist_item_ads_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/playlist_item_ads_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for playlist_item_ads_layout is invalid. Received: " + tag);
         }
         return new NativeAdsBinding(component, view);
      }
      case R.layout.settings_score_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/settings_score_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for settings_score_layout is invalid. Received: " + tag);
         }
         return new ScoreDialogBinding(component, view);
      }
      case R.layout.share_dialog: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/share_dialog_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for share_dialog is invalid. Received: " + tag);
         }
         return new ShareDialogBinding(component, view);
      }
      // theme_header_holder and theme_holder differ by "_header". A view from either layout passed
      // with the other's id fails the equals test.
      case R.layout.theme_header_holder: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/theme_header_holder_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for theme_header_holder is invalid. Received: " + tag);
         }
         return new ThemeHeaderHolderBinding(component, view);
      }
      case R.layout.theme_holder: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/theme_holder_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for theme_holder is invalid. Received: " + tag);
         }
         return new ThemeHolderBinding(component, view);
      }
      // These last cases are outside the alphabetical run above. Position inside the switch does
      // not affect lookup, so they can stay here or move without changing behaviour.
      case R.layout.activity_youtube_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_youtube_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_youtube_search is invalid. Received: " + tag);
         }
         return new SearchBinding(component, view);
      }
      // ads_empty_layout returns SingleFrameBinding. Sitting after the alphabetical run changes
      // nothing, because matching is by id value.
      case R.layout.ads_empty_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/ads_empty_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ads_empty_layout is invalid. Received: " + tag);
         }
         return new SingleFrameBinding(component, view);
      }
      // locker_page_controller returns PlayerControlBinding, without the s.
      // include_play_page_controller returns PlayerControlsBinding.
      case R.layout.locker_page_controller: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/locker_page_controller_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for locker_page_controller is invalid. Received: " + tag);
         }
         return new PlayerControlBinding(component, view);
      }
      case R.layout.new_item_online_music_daily_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/new_item_online_music_daily_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for new_item_online_music_daily_layout is invalid. Received: " + tag);
         }
         return new DailyMusicItemBinding(component, view);
      }
      // play_layout returns PlayPageBinding.
      case R.layout.play_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/play_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for play_layout is invalid. Received: " + tag);
         }
         return new PlayPageBinding(component, view);
      }
      case R.layout.quick_survey_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/quick_survey_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for quick_survey_layout is invalid. Received: " + tag);
         }
         return new QuickSurveyBinding(component, view);
      }
      // screen_lock_layout and screen_lock_main_view return ScreenLockViewPagerBinding and
      // ScreenLockMainBinding. Their tags differ after "screen_lock_", and each must match in
      // full.
      case R.layout.screen_lock_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/screen_lock_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for screen_lock_layout is invalid. Received: " + tag);
         }
         return new ScreenLockViewPagerBinding(component, view);
      }
      case R.layout.screen_lock_main_view: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/screen_lock_main_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for screen_lock_main_view is invalid. Received: " + tag);
         }
         return new ScreenLockMainBinding(component, view);
      }
      // stream_quality_dialog returns RecyclerListBinding2.
      case R.layout.stream_quality_dialog: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/stream_quality_dialog_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for stream_quality_dialog is invalid. Received: " + tag);
         }
         return new RecyclerListBinding2(component, view);
      }
      // A layoutId with no case here is not a layout this mapper knows, and null is returned
      // without reading the view's tag. No exception is raised for an unknown id.
      default:
         // The view is never read on this path, so a null view with an unknown id returns null
         // instead of throwing. An id of 0, which getLayoutId returns for unknown tags, also ends
         // here, so passing that result straight in gives null.
         return null;
      }
   }

   /**
    * Binding a layout from several root views is not supported by this mapper: the result is
    * always null for every layoutId, and neither the views nor their tags are examined.
    */
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The views array is never touched, so even a null array or an empty array returns null here
      // without any exception.
      return null;
   }

   /**
    * Converts a root-view tag back to its layout id; the inverse of the tag check in
    * getDataBinder(View).
    */
   public int getLayoutId(String tag) {
      // A null tag cannot be switched on (switching on a null String throws NullPointerException),
      // so it is handled first and mapped to 0.
      if(tag == null) {
         // A null tag returns the same 0 as an unrecognised tag. Callers cannot tell whether a
         // view had no tag or had one this table does not know.
         return 0;
      } else {
         // The String switch matches by exact, case-sensitive equality, so the "layout/" prefix
         // and "_0" suffix must both be present. For example, "layout/activity_main_0" returns
         // R.layout.activity_main, while "activity_main" or "layout/activity_main_1" fall through
         // to 0. Case order is irrelevant, and Java forbids the same tag appearing twice.
         switch(tag) {
         // Each string here must match, character for character, the literal checked in the
         // corresponding getDataBinder case, or a view that binds there will not resolve here.
         case "layout/online_style_two_layout_0":
            // The order of these tag cases does not follow the layout order of getDataBinder, so
            // pairs cannot be checked by position. When adding or renaming a layout, look up each
            // literal by its text in both switches.
            return R.layout.online_style_two_layout;
         case "layout/screen_lock_layout_0":
            return R.layout.screen_lock_layout;
         case "layout/include_play_page_controller_0":
            // A tag of "layout/include_play_page_controller_0" resolves here just as any other tag
            // does. Nothing in this method treats included layouts differently.
            return R.layout.include_play_page_controller;
         case "layout/activity_lite_online_music_content_0":
            return R.layout.activity_lite_online_music_content;
         case "layout/like_recommend_music_0":
            return R.layout.like_recommend_music;
         case "layout/activity_theme_0":
            return R.layout.activity_theme;
         case "layout/online_style_three_item_layout_0":
            return R.layout.online_style_three_item_layout;
         case "layout/fragment_lite_online_artist_songs_0":
            return R.layout.fragment_lite_online_artist_songs;
         case "layout/fragment_yt_video_item_0":
            return R.layout.fragment_yt_video_item;
         case "layout/activity_lite_full_screen_0":
            return R.layout.activity_lite_full_screen;
         case "layout/activity_lite_like_0":
            return R.layout.activity_lite_like;
         case "layout/online_style_three_layout_0":
            return R.layout.online_style_three_layout;
         case "layout/activity_about_0":
            // Example: "layout/activity_about_0" returns R.layout.activity_about. That id, passed
            // to getDataBinder with a view carrying the same tag, yields an AboutBinding and
            // completes the round trip.
            return R.layout.activity_about;
         case "layout/fragment_empty_search_0":
            // "layout/fragment_empty_search_0" and "layout/empty_search_view_0" are different tags
            // that lead to different ids. Neither string is accepted as a partial match for the
            // other.
            return R.layout.fragment_empty_search;
         case "layout/online_style_one_layout_0":
            return R.layout.online_style_one_layout;
         case "layout/fragment_family_0":
            return R.layout.fragment_family;
         case "layout/theme_header_holder_0":
            return R.layout.theme_header_holder;
         case "layout/activity_select_play_list_0":
            return R.layout.activity_select_play_list;
         case "layout/playlist_item_ads_layout_0":
            return R.layout.playlist_item_ads_layout;
         case "layout/activity_add_selected_music_0":
            return R.layout.activity_add_selected_music;
         case "layout/holder_change_language_0":
            return R.layout.holder_change_language;
         case "layout/activity_lite_play_0":
            return R.layout.activity_lite_play;
         case "layout/item_flow_0":
            return R.layout.item_flow;
         case "layout/item_keyword_parent_0":
            return R.layout.item_keyword_parent;
         case "layout/fragment_me_0":
            // fragment_me's tag maps to its own id here. The class built later, RecyclerBinding2,
            // is chosen by that id in getDataBinder, not by this string.
            return R.layout.fragment_me;
         case "layout/holder_search_item_0":
            return R.layout.holder_search_item;
         case "layout/holder_playlist_0":
            return R.layout.holder_playlist;
         case "layout/fragment_lite_main_0":
            return R.layout.fragment_lite_main;
         case "layout/item_menu_0":
            return R.layout.item_menu;
         case "layout/activity_local_music_0":
            return R.layout.activity_local_music;
         case "layout/activity_setting_0":
            return R.layout.activity_setting;
         case "layout/item_selected_music_0":
            return R.layout.item_selected_music;
         case "layout/activity_lite_youtube_like_all_0":
            return R.layout.activity_lite_youtube_like_all;
         case "layout/fragment_local_scan_0":
            return R.layout.fragment_local_scan;
         case "layout/item_online_play_list_0":
            return R.layout.item_online_play_list;
         case "layout/liked_music_empty_view_0":
            return R.layout.liked_music_empty_view;
         case "layout/list_title_content_custom_0":
            return R.layout.list_title_content_custom;
         case "layout/fragment_lite_playlist_select_0":
            return R.layout.fragment_lite_playlist_select;
         case "layout/holder_recommend_0":
            return R.layout.holder_recommend;
         case "layout/item_title_0":
            // The match is on the entire string. "layout/item_title_0" succeeds, while a tag with
            // a trailing space, "layout/item_title_0 ", falls to the default and returns 0.
            return R.layout.item_title;
         case "layout/fragment_float_window_settings_0":
            return R.layout.fragment_float_window_settings;
         case "layout/activity_equalizer_0":
            return R.layout.activity_equalizer;
         case "layout/item_system_play_list_0":
            return R.layout.item_system_play_list;
         case "layout/list_control_content_0":
            return R.layout.list_control_content;
         case "layout/fragment_lock_screen_settings_0":
            return R.layout.fragment_lock_screen_settings;
         case "layout/holder_playlist_manager_0":
            return R.layout.holder_playlist_manager;
         case "layout/fragment_music_search_0":
            return R.layout.fragment_music_search;
         case "layout/holder_search_play_list_0":
            return R.layout.holder_search_play_list;
         case "layout/holder_play_list_controller_0":
            return R.layout.holder_play_list_controller;
         case "layout/fragment_lite_online_artist_album_0":
            return R.layout.fragment_lite_online_artist_album;
         case "layout/fragment_lite_youtube_video_list_0":
            return R.layout.fragment_lite_youtube_video_list;
         case "layout/fragment_yt_video_number_item_0":
            return R.layout.fragment_yt_video_number_item;
         case "layout/fragment_like_quality_0":
            return R.layout.fragment_like_quality;
         case "layout/empty_search_view_0":
            return R.layout.empty_search_view;
         case "layout/header_search_sound_cloud_0":
            return R.layout.header_search_sound_cloud;
         case "layout/item_online_music_circle_item_0":
            return R.layout.item_online_music_circle_item;
         case "layout/fragment_lite_artist_0":
            return R.layout.fragment_lite_artist;
         case "layout/holder_liking_0":
            return R.layout.holder_liking;
         case "layout/fragment_swipe_play_tips_0":
            return R.layout.fragment_swipe_play_tips;
         case "layout/activity_lite_browse_0":
            return R.layout.activity_lite_browse;
         case "layout/fragment_lite_customized_music_list_0":
            return R.layout.fragment_lite_customized_music_list;
         case "layout/item_play_list_add_new_0":
            return R.layout.item_play_list_add_new;
         case "layout/holder_stream_quality_0":
            return R.layout.holder_stream_quality;
         case "layout/activity_crop_image_0":
            return R.layout.activity_crop_image;
         case "layout/playing_music_dialog_layout_0":
            return R.layout.playing_music_dialog_layout;
         case "layout/list_title_content_normal_0":
            return R.layout.list_title_content_normal;
         case "layout/dialog_youtube_import_layout_0":
            return R.layout.dialog_youtube_import_layout;
         case "layout/activity_lite_search_0":
            return R.layout.activity_lite_search;
         case "layout/item_online_music_daily_0":
            return R.layout.item_online_music_daily;
         case "layout/holder_online_artist_album_0":
            return R.layout.holder_online_artist_album;
         case "layout/play_layout_0":
            return R.layout.play_layout;
         case "layout/share_dialog_0":
            return R.layout.share_dialog;
         case "layout/layout_play_banner_0":
            return R.layout.layout_play_banner;
         case "layout/fragment_lite_online_bottom_0":
            return R.layout.fragment_lite_online_bottom;
         case "layout/item_content_music_0":
            return R.layout.item_content_music;
         case "layout/theme_holder_0":
            return R.layout.theme_holder;
         case "layout/holder_search_record_0":
            return R.layout.holder_search_record;
         case "layout/settings_score_layout_0":
            return R.layout.settings_score_layout;
         case "layout/dialog_permission_0":
            return R.layout.dialog_permission;
         case "layout/fragment_lite_player_banner_0":
            return R.layout.fragment_lite_player_banner;
         case "layout/activity_main_0":
            return R.layout.activity_main;
         case "layout/play_list_title_content_0":
            return R.layout.play_list_title_content;
         case "layout/activity_lite_local_search_0":
            return R.layout.activity_lite_local_search;
         case "layout/online_style_one_item_layout_0":
            return R.layout.online_style_one_item_layout;
         case "layout/activity_ring_0":
            // A tag of "layout/activity_ring_0" returns R.layout.activity_ring. The bare name
            // "activity_ring" or the form "layout/activity_ring" without "_0" matches no case and
            // gives 0.
            return R.layout.activity_ring;
         case "layout/item_play_list_0":
            return R.layout.item_play_list;
         case "layout/online_style_two_item_layout_0":
            return R.layout.online_style_two_item_layout;
         case "layout/holder_playing_0":
            return R.layout.holder_playing;
         case "layout/holder_import_youtube_0":
            return R.layout.holder_import_youtube;
         case "layout/activity_youtube_search_0":
            return R.layout.activity_youtube_search;
         case "layout/dialog_youtube_import_item_0":
            return R.layout.dialog_youtube_import_item;
         case "layout/locker_page_controller_0":
            return R.layout.locker_page_controller;
         case "layout/activity_splash_ad_0":
            // The three splash tags return three different ids. getDataBinder then builds
            // SplashBinding2, SplashBinding or SplashBinding3 for them, each only after checking
            // its own tag again.
            return R.layout.activity_splash_ad;
         case "layout/fragment_online_artist_0":
            return R.layout.fragment_online_artist;
         case "layout/fragment_headset_settings_0":
            return R.layout.fragment_headset_settings;
         case "layout/activity_splash_first_0":
            return R.layout.activity_splash_first;
         case "layout/fragment_songs_0":
            return R.layout.fragment_songs;
         case "layout/common_loading_layout_0":
            // common_loading_layout and activity_blur_image return different ids here, even though
            // getDataBinder builds a SingleLinearBinding for both. The binding class cannot be
            // used to recover which id a view had.
            return R.layout.common_loading_layout;
         case "layout/fragment_lite_online_artist_list_0":
            return R.layout.fragment_lite_online_artist_list;
         case "layout/holder_search_yt_play_list_0":
            return R.layout.holder_search_yt_play_list;
         case "layout/activity_videos_local_music_0":
            return R.layout.activity_videos_local_music;
         case "layout/empty_view_no_margin_0":
            return R.layout.empty_view_no_margin;
         case "layout/activity_blur_image_0":
            return R.layout.activity_blur_image;
         case "layout/new_item_online_music_daily_layout_0":
            return R.layout.new_item_online_music_daily_layout;
         case "layout/holder_playlist_local_0":
            return R.layout.holder_playlist_local;
         case "layout/activity_playlist_manager_0":
            return R.layout.activity_playlist_manager;
         case "layout/fragment_lite_online_music_0":
            return R.layout.fragment_lite_online_music;
         case "layout/holder_artist_0":
            return R.layout.holder_artist;
         case "layout/fragment_lite_liked_music_0":
            return R.layout.fragment_lite_liked_music;
         case "layout/holder_playlist_detail_0":
            return R.layout.holder_playlist_detail;
         case "layout/bottom_menu_dialog_0":
            return R.layout.bottom_menu_dialog;
         case "layout/activity_lite_like_manager_0":
            return R.layout.activity_lite_like_manager;
         case "layout/fragment_lite_search_0":
            return R.layout.fragment_lite_search;
         case "layout/stream_quality_dialog_0":
            return R.layout.stream_quality_dialog;
         case "layout/activity_lite_banner_0":
            // The tag for activity_lite_banner resolves to its id here, and in getDataBinder that
            // id builds MainFragmentBinding. The word banner in the tag does not pick the class.
            return R.layout.activity_lite_banner;
         case "layout/item_second_music_0":
            return R.layout.item_second_music;
         case "layout/activity_splash_0":
            return R.layout.activity_splash;
         case "layout/screen_lock_main_view_0":
            return R.layout.screen_lock_main_view;
         case "layout/fragment_theme_0":
            return R.layout.fragment_theme;
         case "layout/fragment_timer_0":
            return R.layout.fragment_timer;
         case "layout/fragment_change_language_0":
            return R.layout.fragment_change_language;
         case "layout/fragment_lite_liking_0":
            return R.layout.fragment_lite_liking;
         case "layout/fragment_lite_play_list_0":
            return R.layout.fragment_lite_play_list;
         case "layout/fragment_blur_image_0":
            return R.layout.fragment_blur_image;
         case "layout/empty_view_0":
            return R.layout.empty_view;
         case "layout/holder_menu_0":
            return R.layout.holder_menu;
         case "layout/dialog_custom_timer_0":
            return R.layout.dialog_custom_timer;
         case "layout/layout_fullscreen_controller_0":
            return R.layout.layout_fullscreen_controller;
         case "layout/activity_edit_playlist_0":
            return R.layout.activity_edit_playlist;
         case "layout/activity_playlist_0":
            return R.layout.activity_playlist;
         case "layout/activity_lite_online_sencond_list_0":
            // This literal uses the same sencond spelling as the getDataBinder case, and the two
            // must stay character-identical for the round trip to work.
            return R.layout.activity_lite_online_sencond_list;
         case "layout/ads_empty_layout_0":
            // ads_empty_layout sits among unrelated tags here and among the trailing cases in
            // getDataBinder. In both switches, position has no effect on the result.
            return R.layout.ads_empty_layout;
         case "layout/item_online_music_daily_layout_0":
            return R.layout.item_online_music_daily_layout;
         case "layout/activity_widget_0":
            return R.layout.activity_widget;
         case "layout/quick_survey_layout_0":
            return R.layout.quick_survey_layout;
         case "layout/layout_navigation_header_0":
            // A new layout needs an entry here as well as a case in getDataBinder. Adding it at
            // the end of this switch or anywhere else in it works the same.
            return R.layout.layout_navigation_header;
         // Unrecognised tags leave the switch and share the 0 result below with the null case.
         default:
            // Using break rather than return here keeps a single fallback return after the switch
            // for every unmatched string.
            break;
         }
         // 0 is the "not found" value for both a null and an unknown tag. Android resource ids are
         // never 0, so callers can test for 0 without it colliding with a real layout.
         return 0;
      }
   }

   /** Names a BR id; only BR._all (0) exists, since no layout declares variables. */
   String convertBrIdToString(int id) {
      // Example: an id of 0 gives "_all", while 1, -1 or any other value gives null. The method is
      // package-private, so only code in the android.databinding package can call it.
      return id == 0 ? "_all" : null;
   }
}

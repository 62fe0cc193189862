package android.databinding;

import android.view.View;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.binding.ActivityAboutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityAddSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityBlurImageBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityCropImageBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityEditPlaylistBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityEqualizerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteBannerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteBrowseBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteFullScreenBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteLikeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteLikeManagerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteLocalSearchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteOnlineMusicContentBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteOnlineSencondListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLitePlayBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteSearchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLiteYoutubeLikeAllBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityLocalMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityMainBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityPlaylistBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityPlaylistManagerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityRingBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivitySelectPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivitySettingBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivitySplashAdBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivitySplashBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivitySplashFirstBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityThemeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityVideosLocalMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityWidgetBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ActivityYoutubeSearchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.AdsEmptyLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.BottomMenuDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.CommonLoadingLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DialogCustomTimerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DialogPermissionBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DialogYoutubeImportItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.DialogYoutubeImportLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.EmptySearchViewBinding;
import offline.music.free.music.downloader.iplay.songs.binding.EmptyViewBinding;
import offline.music.free.music.downloader.iplay.songs.binding.EmptyViewNoMarginBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentBlurImageBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentChangeLanguageBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentEmptySearchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentFamilyBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentFloatWindowSettingsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentHeadsetSettingsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLikeQualityBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteArtistBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteCustomizedMusicListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteLikedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteLikingBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteMainBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteOnlineArtistAlbumBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteOnlineArtistListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteOnlineArtistSongsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteOnlineBottomBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteOnlineMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLitePlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLitePlayerBannerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLitePlaylistSelectBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteSearchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLiteYoutubeVideoListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLocalScanBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentLockScreenSettingsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentMeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentMusicSearchBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentOnlineArtistBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentSongsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentSwipePlayTipsBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentThemeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentTimerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentYtVideoItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.FragmentYtVideoNumberItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HeaderSearchSoundCloudBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderArtistBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderChangeLanguageBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderImportYoutubeBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderLikingBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderMenuBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderOnlineArtistAlbumBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderPlayListControllerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderPlayingBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderPlaylistBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderPlaylistDetailBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderPlaylistLocalBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderPlaylistManagerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderRecommendBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderSearchItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderSearchPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderSearchRecordBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderSearchYtPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.HolderStreamQualityBinding;
import offline.music.free.music.downloader.iplay.songs.binding.IncludePlayPageControllerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemContentMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemFlowBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemKeywordParentBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemMenuBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemOnlineMusicCircleItemBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemOnlineMusicDailyBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemOnlineMusicDailyLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemOnlinePlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemPlayListAddNewBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSecondMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSelectedMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemSystemPlayListBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ItemTitleBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LayoutFullscreenControllerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LayoutNavigationHeaderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LayoutPlayBannerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LikeRecommendMusicBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LikedMusicEmptyViewBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ListControlContentBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ListTitleContentCustomBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ListTitleContentNormalBinding;
import offline.music.free.music.downloader.iplay.songs.binding.LockerPageControllerBinding;
import offline.music.free.music.downloader.iplay.songs.binding.NewItemOnlineMusicDailyLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleOneItemLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleOneLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleThreeItemLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleThreeLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleTwoItemLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.OnlineStyleTwoLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayListTitleContentBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlayingMusicDialogLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.PlaylistItemAdsLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.QuickSurveyLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ScreenLockLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ScreenLockMainViewBinding;
import offline.music.free.music.downloader.iplay.songs.binding.SettingsScoreLayoutBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ShareDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.StreamQualityDialogBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ThemeHeaderHolderBinding;
import offline.music.free.music.downloader.iplay.songs.binding.ThemeHolderBinding;

/**
 * Maps data-binding layout ids to their generated binding classes, and maps root-view tags back to
 * layout ids. The two methods are mirror tables: every layout handled in getDataBinder(View) has a
 * matching tag case in getLayoutId, and the tag string checked in one must equal the string
 * returned for in the other. Adding or renaming a layout means editing both places, or inflation
 * through one path will succeed while the other returns null or 0.
 */
class e_2 extends DataBinderMapper {
   public e_2() {
   }

   // Checks the root view's layout tag and creates the binding class for the given layout.
   @Override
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
            throw new RuntimeException("view must have a tag");
         }
         // Only the "_0" tag is accepted. A layout that produced a tag with any other suffix would
         // be rejected here with IllegalArgumentException, even though layoutId matches.
         if(!"layout/activity_about_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
         }
         // The binding is built only after both checks pass, so the constructor never sees a view
         // whose tag belongs to another layout.
         return new ActivityAboutBinding(component, view);
      }
      // Same tag rule as above: the view must carry exactly
      // "layout/activity_add_selected_music_0".
      case R.layout.activity_add_selected_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_add_selected_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_add_selected_music is invalid. Received: " + tag);
         }
         return new ActivityAddSelectedMusicBinding(component, view);
      }
      case R.layout.activity_blur_image: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_blur_image_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_blur_image is invalid. Received: " + tag);
         }
         return new ActivityBlurImageBinding(component, view);
      }
      case R.layout.activity_crop_image: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_crop_image_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
         }
         return new ActivityCropImageBinding(component, view);
      }
      case R.layout.activity_edit_playlist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_edit_playlist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_edit_playlist is invalid. Received: " + tag);
         }
         return new ActivityEditPlaylistBinding(component, view);
      }
      case R.layout.activity_equalizer: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_equalizer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_equalizer is invalid. Received: " + tag);
         }
         return new ActivityEqualizerBinding(component, view);
      }
      case R.layout.activity_lite_banner: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_banner_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_banner is invalid. Received: " + tag);
         }
         return new ActivityLiteBannerBinding(component, view);
      }
      case R.layout.activity_lite_browse: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_browse_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_browse is invalid. Received: " + tag);
         }
         return new ActivityLiteBrowseBinding(component, view);
      }
      case R.layout.activity_lite_full_screen: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_full_screen_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_full_screen is invalid. Received: " + tag);
         }
         return new ActivityLiteFullScreenBinding(component, view);
      }
      case R.layout.activity_lite_like: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_like_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_like is invalid. Received: " + tag);
         }
         return new ActivityLiteLikeBinding(component, view);
      }
      case R.layout.activity_lite_like_manager: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_like_manager_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_like_manager is invalid. Received: " + tag);
         }
         return new ActivityLiteLikeManagerBinding(component, view);
      }
      case R.layout.activity_lite_local_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_local_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_local_search is invalid. Received: " + tag);
         }
         return new ActivityLiteLocalSearchBinding(component, view);
      }
      case R.layout.activity_lite_online_music_content: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_online_music_content_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_online_music_content is invalid. Received: " + tag);
         }
         return new ActivityLiteOnlineMusicContentBinding(component, view);
      }
      case R.layout.activity_lite_online_sencond_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_online_sencond_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_online_sencond_list is invalid. Received: " + tag);
         }
         return new ActivityLiteOnlineSencondListBinding(component, view);
      }
      case R.layout.activity_lite_play: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_play_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_play is invalid. Received: " + tag);
         }
         return new ActivityLitePlayBinding(component, view);
      }
      case R.layout.activity_lite_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_search is invalid. Received: " + tag);
         }
         return new ActivityLiteSearchBinding(component, view);
      }
      case R.layout.activity_lite_youtube_like_all: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_lite_youtube_like_all_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_lite_youtube_like_all is invalid. Received: " + tag);
         }
         return new ActivityLiteYoutubeLikeAllBinding(component, view);
      }
      case R.layout.activity_local_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_local_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_local_music is invalid. Received: " + tag);
         }
         return new ActivityLocalMusicBinding(component, view);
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
         return new ActivityMainBinding(component, view);
      }
      case R.layout.activity_playlist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_playlist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
         }
         return new ActivityPlaylistBinding(component, view);
      }
      case R.layout.activity_playlist_manager: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_playlist_manager_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_playlist_manager is invalid. Received: " + tag);
         }
         return new ActivityPlaylistManagerBinding(component, view);
      }
      case R.layout.activity_ring: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_ring_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_ring is invalid. Received: " + tag);
         }
         return new ActivityRingBinding(component, view);
      }
      case R.layout.activity_select_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_select_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_select_play_list is invalid. Received: " + tag);
         }
         return new ActivitySelectPlayListBinding(component, view);
      }
      case R.layout.activity_setting: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_setting_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
         }
         return new ActivitySettingBinding(component, view);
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
         return new ActivitySplashBinding(component, view);
      }
      case R.layout.activity_splash_ad: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_splash_ad_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
         }
         return new ActivitySplashAdBinding(component, view);
      }
      case R.layout.activity_splash_first: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_splash_first_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_splash_first is invalid. Received: " + tag);
         }
         return new ActivitySplashFirstBinding(component, view);
      }
      case R.layout.activity_theme: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_theme_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
         }
         return new ActivityThemeBinding(component, view);
      }
      case R.layout.activity_videos_local_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_videos_local_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_videos_local_music is invalid. Received: " + tag);
         }
         return new ActivityVideosLocalMusicBinding(component, view);
      }
      case R.layout.activity_widget: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/activity_widget_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_widget is invalid. Received: " + tag);
         }
         return new ActivityWidgetBinding(component, view);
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
         return new BottomMenuDialogBinding(component, view);
      }
      case R.layout.common_loading_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/common_loading_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for common_loading_layout is invalid. Received: " + tag);
         }
         return new CommonLoadingLayoutBinding(component, view);
      }
      case R.layout.dialog_custom_timer: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/dialog_custom_timer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_custom_timer is invalid. Received: " + tag);
         }
         return new DialogCustomTimerBinding(component, view);
      }
      case R.layout.dialog_permission: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/dialog_permission_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
         }
         return new DialogPermissionBinding(component, view);
      }
      case R.layout.dialog_youtube_import_item: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/dialog_youtube_import_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_youtube_import_item is invalid. Received: " + tag);
         }
         return new DialogYoutubeImportItemBinding(component, view);
      }
      case R.layout.dialog_youtube_import_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/dialog_youtube_import_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_youtube_import_layout is invalid. Received: " + tag);
         }
         return new DialogYoutubeImportLayoutBinding(component, view);
      }
      case R.layout.empty_search_view: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/empty_search_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for empty_search_view is invalid. Received: " + tag);
         }
         return new EmptySearchViewBinding(component, view);
      }
      case R.layout.empty_view: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/empty_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
         }
         return new EmptyViewBinding(component, view);
      }
      case R.layout.empty_view_no_margin: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/empty_view_no_margin_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for empty_view_no_margin is invalid. Received: " + tag);
         }
         return new EmptyViewNoMarginBinding(component, view);
      }
      case R.layout.fragment_blur_image: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_blur_image_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_blur_image is invalid. Received: " + tag);
         }
         return new FragmentBlurImageBinding(component, view);
      }
      case R.layout.fragment_change_language: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_change_language_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
         }
         return new FragmentChangeLanguageBinding(component, view);
      }
      case R.layout.fragment_empty_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_empty_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_empty_search is invalid. Received: " + tag);
         }
         return new FragmentEmptySearchBinding(component, view);
      }
      case R.layout.fragment_family: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_family_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_family is invalid. Received: " + tag);
         }
         return new FragmentFamilyBinding(component, view);
      }
      case R.layout.fragment_float_window_settings: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_float_window_settings_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_float_window_settings is invalid. Received: " + tag);
         }
         return new FragmentFloatWindowSettingsBinding(component, view);
      }
      case R.layout.fragment_headset_settings: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_headset_settings_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_headset_settings is invalid. Received: " + tag);
         }
         return new FragmentHeadsetSettingsBinding(component, view);
      }
      case R.layout.fragment_like_quality: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_like_quality_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_like_quality is invalid. Received: " + tag);
         }
         return new FragmentLikeQualityBinding(component, view);
      }
      case R.layout.fragment_lite_artist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_artist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_artist is invalid. Received: " + tag);
         }
         return new FragmentLiteArtistBinding(component, view);
      }
      case R.layout.fragment_lite_customized_music_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_customized_music_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_customized_music_list is invalid. Received: " + tag);
         }
         return new FragmentLiteCustomizedMusicListBinding(component, view);
      }
      case R.layout.fragment_lite_liked_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_liked_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_liked_music is invalid. Received: " + tag);
         }
         return new FragmentLiteLikedMusicBinding(component, view);
      }
      case R.layout.fragment_lite_liking: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_liking_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_liking is invalid. Received: " + tag);
         }
         return new FragmentLiteLikingBinding(component, view);
      }
      case R.layout.fragment_lite_main: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_main_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_main is invalid. Received: " + tag);
         }
         return new FragmentLiteMainBinding(component, view);
      }
      case R.layout.fragment_lite_online_artist_album: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_artist_album_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_artist_album is invalid. Received: " + tag);
         }
         return new FragmentLiteOnlineArtistAlbumBinding(component, view);
      }
      case R.layout.fragment_lite_online_artist_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_artist_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_artist_list is invalid. Received: " + tag);
         }
         return new FragmentLiteOnlineArtistListBinding(component, view);
      }
      case R.layout.fragment_lite_online_artist_songs: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_artist_songs_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_artist_songs is invalid. Received: " + tag);
         }
         return new FragmentLiteOnlineArtistSongsBinding(component, view);
      }
      case R.layout.fragment_lite_online_bottom: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_bottom_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_bottom is invalid. Received: " + tag);
         }
         return new FragmentLiteOnlineBottomBinding(component, view);
      }
      case R.layout.fragment_lite_online_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_online_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_online_music is invalid. Received: " + tag);
         }
         return new FragmentLiteOnlineMusicBinding(component, view);
      }
      case R.layout.fragment_lite_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_play_list is invalid. Received: " + tag);
         }
         return new FragmentLitePlayListBinding(component, view);
      }
      case R.layout.fragment_lite_player_banner: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_player_banner_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_player_banner is invalid. Received: " + tag);
         }
         return new FragmentLitePlayerBannerBinding(component, view);
      }
      case R.layout.fragment_lite_playlist_select: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_playlist_select_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_playlist_select is invalid. Received: " + tag);
         }
         return new FragmentLitePlaylistSelectBinding(component, view);
      }
      case R.layout.fragment_lite_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_search is invalid. Received: " + tag);
         }
         return new FragmentLiteSearchBinding(component, view);
      }
      case R.layout.fragment_lite_youtube_video_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lite_youtube_video_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lite_youtube_video_list is invalid. Received: " + tag);
         }
         return new FragmentLiteYoutubeVideoListBinding(component, view);
      }
      case R.layout.fragment_local_scan: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_local_scan_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_local_scan is invalid. Received: " + tag);
         }
         return new FragmentLocalScanBinding(component, view);
      }
      case R.layout.fragment_lock_screen_settings: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_lock_screen_settings_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_lock_screen_settings is invalid. Received: " + tag);
         }
         return new FragmentLockScreenSettingsBinding(component, view);
      }
      case R.layout.fragment_me: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_me_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
         }
         return new FragmentMeBinding(component, view);
      }
      case R.layout.fragment_music_search: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_music_search_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_music_search is invalid. Received: " + tag);
         }
         return new FragmentMusicSearchBinding(component, view);
      }
      case R.layout.fragment_online_artist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_online_artist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_online_artist is invalid. Received: " + tag);
         }
         return new FragmentOnlineArtistBinding(component, view);
      }
      case R.layout.fragment_songs: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_songs_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_songs is invalid. Received: " + tag);
         }
         return new FragmentSongsBinding(component, view);
      }
      case R.layout.fragment_swipe_play_tips: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_swipe_play_tips_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_swipe_play_tips is invalid. Received: " + tag);
         }
         return new FragmentSwipePlayTipsBinding(component, view);
      }
      case R.layout.fragment_theme: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_theme_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
         }
         return new FragmentThemeBinding(component, view);
      }
      case R.layout.fragment_timer: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/fragment_timer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
         }
         return new FragmentTimerBinding(component, view);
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
      case R.layout.holder_artist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_artist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_artist is invalid. Received: " + tag);
         }
         return new HolderArtistBinding(component, view);
      }
      case R.layout.holder_change_language: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_change_language_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_change_language is invalid. Received: " + tag);
         }
         return new HolderChangeLanguageBinding(component, view);
      }
      case R.layout.holder_import_youtube: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_import_youtube_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_import_youtube is invalid. Received: " + tag);
         }
         return new HolderImportYoutubeBinding(component, view);
      }
      case R.layout.holder_liking: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_liking_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_liking is invalid. Received: " + tag);
         }
         return new HolderLikingBinding(component, view);
      }
      case R.layout.holder_menu: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_menu_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_menu is invalid. Received: " + tag);
         }
         return new HolderMenuBinding(component, view);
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
         return new HolderPlayListControllerBinding(component, view);
      }
      case R.layout.holder_playing: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playing_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playing is invalid. Received: " + tag);
         }
         return new HolderPlayingBinding(component, view);
      }
      case R.layout.holder_playlist: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playlist_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playlist is invalid. Received: " + tag);
         }
         return new HolderPlaylistBinding(component, view);
      }
      case R.layout.holder_playlist_detail: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playlist_detail_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playlist_detail is invalid. Received: " + tag);
         }
         return new HolderPlaylistDetailBinding(component, view);
      }
      case R.layout.holder_playlist_local: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playlist_local_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playlist_local is invalid. Received: " + tag);
         }
         return new HolderPlaylistLocalBinding(component, view);
      }
      case R.layout.holder_playlist_manager: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_playlist_manager_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_playlist_manager is invalid. Received: " + tag);
         }
         return new HolderPlaylistManagerBinding(component, view);
      }
      case R.layout.holder_recommend: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_recommend_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_recommend is invalid. Received: " + tag);
         }
         return new HolderRecommendBinding(component, view);
      }
      case R.layout.holder_search_item: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_search_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_search_item is invalid. Received: " + tag);
         }
         return new HolderSearchItemBinding(component, view);
      }
      case R.layout.holder_search_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_search_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_search_play_list is invalid. Received: " + tag);
         }
         return new HolderSearchPlayListBinding(component, view);
      }
      case R.layout.holder_search_record: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_search_record_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_search_record is invalid. Received: " + tag);
         }
         return new HolderSearchRecordBinding(component, view);
      }
      case R.layout.holder_search_yt_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_search_yt_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_search_yt_play_list is invalid. Received: " + tag);
         }
         return new HolderSearchYtPlayListBinding(component, view);
      }
      case R.layout.holder_stream_quality: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/holder_stream_quality_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for holder_stream_quality is invalid. Received: " + tag);
         }
         return new HolderStreamQualityBinding(component, view);
      }
      // An included layout gets its own tag and binding; it is mapped here like any top-level
      // layout.
      case R.layout.include_play_page_controller: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/include_play_page_controller_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_play_page_controller is invalid. Received: " + tag);
         }
         return new IncludePlayPageControllerBinding(component, view);
      }
      case R.layout.item_content_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_content_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_content_music is invalid. Received: " + tag);
         }
         return new ItemContentMusicBinding(component, view);
      }
      case R.layout.item_flow: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_flow_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_flow is invalid. Received: " + tag);
         }
         return new ItemFlowBinding(component, view);
      }
      case R.layout.item_keyword_parent: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_keyword_parent_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_keyword_parent is invalid. Received: " + tag);
         }
         return new ItemKeywordParentBinding(component, view);
      }
      case R.layout.item_menu: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_menu_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
         }
         return new ItemMenuBinding(component, view);
      }
      case R.layout.item_online_music_circle_item: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_online_music_circle_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_online_music_circle_item is invalid. Received: " + tag);
         }
         return new ItemOnlineMusicCircleItemBinding(component, view);
      }
      case R.layout.item_online_music_daily: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_online_music_daily_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_online_music_daily is invalid. Received: " + tag);
         }
         return new ItemOnlineMusicDailyBinding(component, view);
      }
      case R.layout.item_online_music_daily_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_online_music_daily_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_online_music_daily_layout is invalid. Received: " + tag);
         }
         return new ItemOnlineMusicDailyLayoutBinding(component, view);
      }
      case R.layout.item_online_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_online_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_online_play_list is invalid. Received: " + tag);
         }
         return new ItemOnlinePlayListBinding(component, view);
      }
      case R.layout.item_play_list: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_play_list_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_play_list is invalid. Received: " + tag);
         }
         return new ItemPlayListBinding(component, view);
      }
      case R.layout.item_play_list_add_new: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_play_list_add_new_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_play_list_add_new is invalid. Received: " + tag);
         }
         return new ItemPlayListAddNewBinding(component, view);
      }
      case R.layout.item_second_music: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/item_second_music_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_second_music is invalid. Received: " + tag);
         }
         return new ItemSecondMusicBinding(component, view);
      }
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
      case R.layout.layout_fullscreen_controller: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/layout_fullscreen_controller_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layout_fullscreen_controller is invalid. Received: " + tag);
         }
         return new LayoutFullscreenControllerBinding(component, view);
      }
      case R.layout.layout_navigation_header: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/layout_navigation_header_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layout_navigation_header is invalid. Received: " + tag);
         }
         return new LayoutNavigationHeaderBinding(component, view);
      }
      case R.layout.layout_play_banner: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/layout_play_banner_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layout_play_banner is invalid. Received: " + tag);
         }
         return new LayoutPlayBannerBinding(component, view);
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
      case R.layout.list_control_content: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/list_control_content_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for list_control_content is invalid. Received: " + tag);
         }
         return new ListControlContentBinding(component, view);
      }
      case R.layout.list_title_content_custom: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/list_title_content_custom_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for list_title_content_custom is invalid. Received: " + tag);
         }
         return new ListTitleContentCustomBinding(component, view);
      }
      case R.layout.list_title_content_normal: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/list_title_content_normal_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for list_title_content_normal is invalid. Received: " + tag);
         }
         return new ListTitleContentNormalBinding(component, view);
      }
      case R.layout.online_style_one_item_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_one_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_one_item_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleOneItemLayoutBinding(component, view);
      }
      case R.layout.online_style_one_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_one_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_one_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleOneLayoutBinding(component, view);
      }
      case R.layout.online_style_three_item_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_three_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_three_item_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleThreeItemLayoutBinding(component, view);
      }
      case R.layout.online_style_three_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_three_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_three_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleThreeLayoutBinding(component, view);
      }
      case R.layout.online_style_two_item_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_two_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_two_item_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleTwoItemLayoutBinding(component, view);
      }
      case R.layout.online_style_two_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/online_style_two_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for online_style_two_layout is invalid. Received: " + tag);
         }
         return new OnlineStyleTwoLayoutBinding(component, view);
      }
      case R.layout.play_list_title_content: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/play_list_title_content_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for play_list_title_content is invalid. Received: " + tag);
         }
         return new PlayListTitleContentBinding(component, view);
      }
      case R.layout.playing_music_dialog_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/playing_music_dialog_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for playing_music_dialog_layout is invalid. Received: " + tag);
         }
         return new PlayingMusicDialogLayoutBinding(component, view);
      }
      case R.layout.playlist_item_ads_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/playlist_item_ads_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for playlist_item_ads_layout is invalid. Received: " + tag);
         }
         return new PlaylistItemAdsLayoutBinding(component, view);
      }
      case R.layout.settings_score_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/settings_score_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for settings_score_layout is invalid. Received: " + tag);
         }
         return new SettingsScoreLayoutBinding(component, view);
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
         return new ActivityYoutubeSearchBinding(component, view);
      }
      case R.layout.ads_empty_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/ads_empty_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ads_empty_layout is invalid. Received: " + tag);
         }
         return new AdsEmptyLayoutBinding(component, view);
      }
      case R.layout.locker_page_controller: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/locker_page_controller_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for locker_page_controller is invalid. Received: " + tag);
         }
         return new LockerPageControllerBinding(component, view);
      }
      case R.layout.new_item_online_music_daily_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/new_item_online_music_daily_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for new_item_online_music_daily_layout is invalid. Received: " + tag);
         }
         return new NewItemOnlineMusicDailyLayoutBinding(component, view);
      }
      case R.layout.play_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/play_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for play_layout is invalid. Received: " + tag);
         }
         return new PlayLayoutBinding(component, view);
      }
      case R.layout.quick_survey_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/quick_survey_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for quick_survey_layout is invalid. Received: " + tag);
         }
         return new QuickSurveyLayoutBinding(component, view);
      }
      case R.layout.screen_lock_layout: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/screen_lock_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for screen_lock_layout is invalid. Received: " + tag);
         }
         return new ScreenLockLayoutBinding(component, view);
      }
      case R.layout.screen_lock_main_view: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/screen_lock_main_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for screen_lock_main_view is invalid. Received: " + tag);
         }
         return new ScreenLockMainViewBinding(component, view);
      }
      case R.layout.stream_quality_dialog: {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         if(!"layout/stream_quality_dialog_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for stream_quality_dialog is invalid. Received: " + tag);
         }
         return new StreamQualityDialogBinding(component, view);
      }
      // A layoutId with no case here is not a layout this mapper knows, and null is returned
      // without reading the view's tag. No exception is raised for an unknown id.
      default:
         return null;
      }
   }

   /**
    * Binding a layout from several root views is not supported by this mapper: the result is
    * always null for every layoutId, and neither the views nor their tags are examined.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
   }

   /**
    * Converts a root-view tag back to its layout id; the inverse of the tag check in
    * getDataBinder(View).
    */
   @Override
   public int getLayoutId(String tag) {
      // A null tag cannot be switched on (switching on a null String throws NullPointerException),
      // so it is handled first and mapped to 0.
      if(tag == null) {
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
            return R.layout.online_style_two_layout;
         case "layout/screen_lock_layout_0":
            return R.layout.screen_lock_layout;
         case "layout/include_play_page_controller_0":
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
            return R.layout.activity_about;
         case "layout/fragment_empty_search_0":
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
            return R.layout.activity_lite_online_sencond_list;
         case "layout/ads_empty_layout_0":
            return R.layout.ads_empty_layout;
         case "layout/item_online_music_daily_layout_0":
            return R.layout.item_online_music_daily_layout;
         case "layout/activity_widget_0":
            return R.layout.activity_widget;
         case "layout/quick_survey_layout_0":
            return R.layout.quick_survey_layout;
         case "layout/layout_navigation_header_0":
            return R.layout.layout_navigation_header;
         // Unrecognised tags leave the switch and share the 0 result below with the null case.
         default:
            break;
         }
         // 0 is the "not found" value for both a null and an unknown tag. Android resource ids are
         // never 0, so callers can test for 0 without it colliding with a real layout.
         return 0;
      }
   }
}

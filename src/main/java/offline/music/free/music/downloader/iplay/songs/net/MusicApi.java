package offline.music.free.music.downloader.iplay.songs.net;

import g.c.f_2;
import g.c.k;
import g.c.o;
import g.c.t;

import h.e_2;

import java.util.ArrayList;
import java.util.List;

import com.free.music.lite.business.network.model.BaseResponse;

import offline.music.free.music.downloader.iplay.songs.dao.entity.CustomizedMusicList;
import offline.music.free.music.downloader.iplay.songs.data.CustomClass;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtistAlbum;
import offline.music.free.music.downloader.iplay.songs.data.Placeholder;
import offline.music.free.music.downloader.iplay.songs.data.RatingConfig;
import offline.music.free.music.downloader.iplay.songs.data.ThemeItem;
import offline.music.free.music.downloader.iplay.songs.net.model.AdRateConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.AdResponse;
import offline.music.free.music.downloader.iplay.songs.net.model.DataResponse;
import offline.music.free.music.downloader.iplay.songs.net.model.DownDataResponse;
import offline.music.free.music.downloader.iplay.songs.net.model.FreezeConfig;
import offline.music.free.music.downloader.iplay.songs.net.model.IpInfoResponse;
import offline.music.free.music.downloader.iplay.songs.net.model.MusicUpdate;
import offline.music.free.music.downloader.iplay.songs.net.model.PagedResponse;
import offline.music.free.music.downloader.iplay.songs.net.model.ResultModel;
import offline.music.free.music.downloader.iplay.songs.net.model.VersionConfig;
import offline.music.free.music.downloader.iplay.songs.net.onlinemodel.OnlineMusicBean;

public interface MusicApi {

    @f_2(a = "apps/music")
    e_2<BaseResponse<List<String>>> getMusicApps();

    @f_2(a = "update/music")
    e_2<BaseResponse<MusicUpdate>> getMusicUpdate(@t(a = "version") int version);

    @f_2(a = "music/singer/singer_list")
    @k(a = "Cache-Control: max-age=60")
    e_2<BaseResponse<ArrayList<OnlineArtist>>> getSingerList(@t(a = "page") int page, @t(a = "page_size") int pageSize);


    @f_2(a = "sm/likeMusic")
    e_2<BaseResponse<Boolean>> getLikeMusic(@t(a = "version") int version,
                                                    @t(a = "organic") int organic
      , @t(a = "cid") int cid);

    @f_2(a = "music/musiclist")
    @k(a = "Cache-Control: max-age=86400")
    e_2<OnlineMusicBean> getMusicList(@t(a = "version") int version,
                                              @t(a = "l") String lang);

    @o(a = "music/on_song_local_list")
    e_2<PagedResponse<Placeholder>> postLocalSongList(@t(a = "music_id") long musicIds);

  @f_2(a = "ratings/music")
  e_2<BaseResponse<RatingConfig>> getRatings(@t(a = "ip") String ip);


  @f_2(a = "music/custom_category")
  @k(a = "Cache-Control: max-age=1000")
  e_2<DataResponse<ArrayList<CustomClass>>> getCustomCategories(@t(a = "l") String lang,
                                                                        @t(a = "version") int version);

  @f_2(a = "spread/seat/unlimitedmusic/new")
  @k(a = "Cache-Control: max-age=7200")
  e_2<AdResponse> getUnlimitedMusicSpread(@t(a = "app_id") String appId,
                                                  @t(a = "app_version_code") int versioncode,
                                                  @t(a = "app_version_name") String versionname,
                                                  @t(a = "api_version") int api_version);

  @g.c.e_2
  @o(a = "sm/music_quota_ding")
  e_2<Placeholder> postMusicQuota(@g.c.c_2(a = "key") String quota,
                                          @g.c.c_2(a = "package_name") String packageName,
                                          @g.c.c_2(a = "describ") String describ);

  @f_2(a = "isInIplibMusic")
  e_2<ResultModel> checkInIplibMusic();


  @f_2(a = "control/music")
  e_2<DownDataResponse<AdRateConfig, AdRateConfig>> getControlConfig(@t(a = "app_version_code") int versioncode);


  /*
   * 获取歌手歌曲
   * */
  @f_2(a = "sm/singer/song_list")
  @k(a = "Cache-Control: max-age=60")
  e_2<BaseResponse<ArrayList<String>>> getSingerSongs(@t(a = "at_id") int id,
                                                              @t(a = "page") int page,
                                                              @t(a = "page_size") int pageSize);


  @f_2(a = "music/on_song_local_list")
  @k(a = "Cache-Control: max-age=21600")
  e_2<PagedResponse<List<String>>> getLocalSongList(@t(a = "music_id") long musicId);

  /**
   * 获取自定义歌曲
   * classes         歌曲类别
   */
  @f_2(a = "music/custom_song")
  @k(a = "Cache-Control: max-age=259200")
  e_2<DataResponse<ArrayList<CustomizedMusicList>>> getCustomSongs(@t(a = "classes") String classes,
                                                                           @t(a = "version") int version);


  @f_2(a = "sheild/music")
  e_2<BaseResponse<VersionConfig>> getShieldMusic();


  @f_2(a = "sm/play_jump_shield")
  e_2<BaseResponse<Boolean>> getPlayJumpShield(@t(a = "protect") int protect);


  @f_2(a = "music/singer/record_list")
  @k(a = "Cache-Control: max-age=60")
  e_2<BaseResponse<ArrayList<OnlineArtistAlbum>>> getSingerAlbums(@t(a = "at_id") int id,
                                                                          @t(a = "page") int page,
                                                                          @t(a = "page_size") int pageSize);


  /*
 *获取冻结配置
 * */
  @f_2(a = "freeze/music")
  e_2<BaseResponse<FreezeConfig>> getFreezeMusic(@t(a = "version") int version);


  @f_2(a = "music/subject")
  @k(a = "Cache-Control: max-age=3600")
  e_2<BaseResponse<ArrayList<ThemeItem>>> getSubjectMusic(@t(a = "sub_id") int id);

  @f_2(a = "country/code/info")
  e_2<IpInfoResponse> getCountryInfo(@t(a = "version") int version);

}

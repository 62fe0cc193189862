/*
 * Declares the server endpoints as a Retrofit interface. Each method gives a path relative to the
 * base URL of the ApiFactory proxy it is called through, its query or form parameters, and the
 * model its body is parsed into. Every method returns an RxJava 1 Observable, which works because
 * each ApiFactory client registers RxJavaCallAdapterFactory, and nothing is sent until it is
 * subscribed. The @Headers Cache-Control lines only matter on proxies built with the disk cache.
 */
package offline.music.free.music.downloader.iplay.songs.net;

import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import com.free.music.lite.business.network.model.BaseResponse;

import offline.music.free.music.downloader.iplay.songs.dao.entity.CustomizedMusicList;
import offline.music.free.music.downloader.iplay.songs.data.CustomClass;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtist;
import offline.music.free.music.downloader.iplay.songs.data.OnlineArtistAlbum;
import offline.music.free.music.downloader.iplay.songs.event.Placeholder;
import offline.music.free.music.downloader.iplay.songs.data.RatingConfig;
import offline.music.free.music.downloader.iplay.songs.data.ThemeItem;
import offline.music.free.music.downloader.iplay.songs.family.model.FamilyItem;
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

    /**
     * Takes no parameters; only the common headers from CommonParamsInterceptor go with it.
     */
    @GET("apps/music")
    Observable<BaseResponse<List<FamilyItem>>> getMusicApps();

    @GET("update/music")
    Observable<BaseResponse<MusicUpdate>> getMusicUpdate(@Query("version") int version);

    /**
     * page and page_size are sent as given, and max-age=60 lets a cached proxy reuse a page for
     * one minute.
     */
    @GET("music/singer/singer_list")
    @Headers("Cache-Control: max-age=60")
    Observable<BaseResponse<ArrayList<OnlineArtist>>> getSingerList(@Query("page") int page, @Query("page_size") int pageSize);


    /**
     * The answer is a single Boolean wrapped in BaseResponse.
     */
    @GET("sm/likeMusic")
    Observable<BaseResponse<Boolean>> getLikeMusic(@Query("version") int version,
                                                    @Query("organic") int organic
      , @Query("cid") int cid);

    /**
     * Parsed straight into OnlineMusicBean with no BaseResponse wrapper. max-age=86400 allows one
     * day of reuse, and a null lang leaves out the l parameter, since Retrofit skips null query
     * values.
     */
    @GET("music/musiclist")
    @Headers("Cache-Control: max-age=86400")
    Observable<OnlineMusicBean> getMusicList(@Query("version") int version,
                                              @Query("l") String lang);

    /**
     * Posts to the same path that getLocalSongList reads with GET. It sends the id as a query
     * parameter, not a body, and expects a PagedResponse of Placeholder.
     */
    @POST("music/on_song_local_list")
    Observable<PagedResponse<Placeholder>> postLocalSongList(@Query("music_id") long musicIds);

  /**
   * The ip string goes in the query, and a null ip leaves the parameter out.
   */
  @GET("ratings/music")
  Observable<BaseResponse<RatingConfig>> getRatings(@Query("ip") String ip);


  /**
   * max-age=1000 is 1000 seconds, about 16.7 minutes.
   */
  @GET("music/custom_category")
  @Headers("Cache-Control: max-age=1000")
  Observable<DataResponse<ArrayList<CustomClass>>> getCustomCategories(@Query("l") String lang,
                                                                        @Query("version") int version);

  /**
   * The answer is parsed as AdResponse, a code plus a datas list of ad units; max-age=7200 is two
   * hours.
   */
  @GET("spread/seat/unlimitedmusic/new")
  @Headers("Cache-Control: max-age=7200")
  Observable<AdResponse> getUnlimitedMusicSpread(@Query("app_id") String appId,
                                                  @Query("app_version_code") int versioncode,
                                                  @Query("app_version_name") String versionname,
                                                  @Query("api_version") int api_version);

  @FormUrlEncoded
  @POST("sm/music_quota_ding")
  Observable<Placeholder> postMusicQuota(@Field("key") String quota,
                                          @Field("package_name") String packageName,
                                          @Field("describ") String describ);

  @GET("isInIplibMusic")
  Observable<ResultModel> checkInIplibMusic();


  /**
   * Both the data part and the down_data part of the answer are parsed as AdRateConfig.
   */
  @GET("control/music")
  Observable<DownDataResponse<AdRateConfig, AdRateConfig>> getControlConfig(@Query("app_version_code") int versioncode);


  /*
   * 获取歌手歌曲
   * */
  @GET("sm/singer/song_list")
  @Headers("Cache-Control: max-age=60")
  Observable<BaseResponse<ArrayList<String>>> getSingerSongs(@Query("at_id") int id,
                                                              @Query("page") int page,
                                                              @Query("page_size") int pageSize);


  /**
   * max-age=21600 is six hours; music_id carries one long value, not a list.
   */
  @GET("music/on_song_local_list")
  @Headers("Cache-Control: max-age=21600")
  Observable<PagedResponse<List<String>>> getLocalSongList(@Query("music_id") long musicId);

  /**
   * 获取自定义歌曲
   * classes         歌曲类别
   */
  @GET("music/custom_song")
  @Headers("Cache-Control: max-age=259200")
  Observable<DataResponse<ArrayList<CustomizedMusicList>>> getCustomSongs(@Query("classes") String classes,
                                                                           @Query("version") int version);


  /**
   * No parameters; the answer data is a VersionConfig.
   */
  @GET("sheild/music")
  Observable<BaseResponse<VersionConfig>> getShieldMusic();


  @GET("sm/play_jump_shield")
  Observable<BaseResponse<Boolean>> getPlayJumpShield(@Query("protect") int protect);


  /**
   * Same paging and one-minute max-age as getSingerList, keyed by the artist id at_id.
   */
  @GET("music/singer/record_list")
  @Headers("Cache-Control: max-age=60")
  Observable<BaseResponse<ArrayList<OnlineArtistAlbum>>> getSingerAlbums(@Query("at_id") int id,
                                                                          @Query("page") int page,
                                                                          @Query("page_size") int pageSize);


  /*
 *获取冻结配置
 * */
  @GET("freeze/music")
  Observable<BaseResponse<FreezeConfig>> getFreezeMusic(@Query("version") int version);


  /**
   * max-age=3600 keeps a subject for one hour.
   */
  @GET("music/subject")
  @Headers("Cache-Control: max-age=3600")
  Observable<BaseResponse<ArrayList<ThemeItem>>> getSubjectMusic(@Query("sub_id") int id);

  /**
   * The answer is an IpInfoResponse holding country and city fields.
   */
  @GET("country/code/info")
  Observable<IpInfoResponse> getCountryInfo(@Query("version") int version);

}

/*
 * Builds a video list from the stored customized music lists. loadClassIds reads every stored
 * CustomizedMusicList and serializes their class ids as a JSON array, and getCustomVideos
 * flat-maps that string into loadVideos, which asks the cached network API for the matching lists.
 * loadVideosFromLists then takes from each returned list an equal share of a 50-video budget: the
 * whole list when it fits, a random subset when it does not.
 */
package offline.music.free.music.downloader.iplay.songs.ui.search.interactor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import offline.music.free.music.downloader.iplay.songs.application.LiteMusicApplication;
import offline.music.free.music.downloader.iplay.songs.dao.MusicDataManager;
import offline.music.free.music.downloader.iplay.songs.dao.entity.CustomizedMusicList;
import offline.music.free.music.downloader.iplay.songs.data.CustomVideoData;
import offline.music.free.music.downloader.iplay.songs.net.ApiFactory;
import offline.music.free.music.downloader.iplay.songs.net.model.DataResponse;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomVideoInteractorImpl implements CustomVideoInteractor {
    /**
     * Used only to turn the long array of class ids into a JSON array string for the request.
     */
    private final Gson gson;

    CustomVideoInteractorImpl() {
        gson = new GsonBuilder().create();
    }

    @Override
    public Observable<List<CustomVideoData>> getCustomVideos() {
        // Chains the database read to the network call: each id string emitted by loadClassIds
        // starts one loadVideos request.
        return loadClassIds().flatMap(new Func1<String, Observable<List<CustomVideoData>>>() {
            @Override
            public Observable<List<CustomVideoData>> call(String classIds) {
                return loadVideos(classIds);
            }
        });
    }


    private Observable<String> loadClassIds() {
        return MusicDataManager
                .getInstance()
                .getDefaultSession()
                .getCustomizedMusicListDao()
                .queryBuilder()
                .rx()
                .list()
                .filter(new Func1<List<CustomizedMusicList>, Boolean>() {
                    @Override
                    public Boolean call(List<CustomizedMusicList> customClassList) {
                        // Drops a null query result so the map below never calls size on null; an
                        // empty list still passes and serializes to [].
                        return customClassList != null;
                    }
                })
                .map(new Func1<List<CustomizedMusicList>, String>() {
                    @Override
                    public String call(List<CustomizedMusicList> customClassList) {
                        // Example: two stored lists with class ids 3 and 7 give the array {3, 7},
                        // which Gson writes as [3,7].
                        long[] classIds = new long[customClassList.size()];
                        for (int i = 0; i < customClassList.size(); i++) {
                            classIds[i] = customClassList.get(i).getClassId();
                        }
                        return gson.toJson(classIds);
                    }
                });
    }

    private Observable<List<CustomVideoData>> loadVideos(String classIds) {
        return ApiFactory
                .getCachedNetworkApi(LiteMusicApplication.getInstance())
                .getCustomSongs(classIds, 52)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .flatMap(new Func1<DataResponse<ArrayList<CustomizedMusicList>>, Observable<List<CustomVideoData>>>() {
                    @Override
                    public Observable<List<CustomVideoData>> call(DataResponse<ArrayList<CustomizedMusicList>> response) {
                        if (response != null) {
                            List<CustomizedMusicList> dataList = response.getData();
                            if (dataList != null) {
                                return loadVideosFromLists(dataList);
                            }
                        }
                        return null;
                    }
                })
                .filter(new Func1<List<CustomVideoData>, Boolean>() {
                    @Override
                    public Boolean call(List<CustomVideoData> customVideoDataList) {
                        return customVideoDataList != null;
                    }
                })
                .retry(1);
    }

    private Observable<List<CustomVideoData>> loadVideosFromLists(List<CustomizedMusicList> dataList) {
        final List<CustomVideoData> customVideoDataList = new ArrayList<>();
        final int step = dataList.size();
        // An empty response emits one empty list, and the early return keeps the division below
        // from dividing by zero.
        if (step <= 0) {
            return Observable.<List<CustomVideoData>>just(customVideoDataList);
        }
        // Integer division splits the budget: 3 lists give 16 videos each, at most 48 in total;
        // with more than 50 lists the limit is 0 and non-empty lists add nothing.
        final int limit = 50 / step;
        // Every list is mapped into the same shared customVideoDataList, which map emits after
        // each list, so subscribers get one emission per list, each showing everything collected
        // so far.
        return Observable
                .from(dataList)
                .map(new Func1<CustomizedMusicList, List<CustomVideoData>>() {
                    @Override
                    public List<CustomVideoData> call(CustomizedMusicList customizedMusicList) {
                        ArrayList<CustomVideoData> customVideoDataArrayList = customizedMusicList.getCustomVideoData();
                        if (customVideoDataArrayList != null) {
                            int size = customVideoDataArrayList.size();
                            // A list within the limit is copied whole, in order, skipping null
                            // entries.
                            if (size <= limit) {
                                for (int i = 0; i < size; i++) {
                                    CustomVideoData customVideoData = customVideoDataArrayList.get(i);
                                    if (customVideoData != null) {
                                        customVideoDataList.add(customVideoData);
                                    }
                                }
                            } else {
                                Set<Integer> randomVideoIndexSet = new HashSet<>();
                                // Draws random indexes into a set, which discards repeats, until
                                // limit distinct indexes are held; example: 20 videos with limit
                                // 16 pick 16 distinct indexes from 0 to 19.
                                while (randomVideoIndexSet.size() < limit && randomVideoIndexSet.size() < size) {
                                    randomVideoIndexSet.add(new Random().nextInt(size));
                                }
                                // HashSet iteration order, not list order, decides the order of
                                // the picked videos; null entries are skipped, so a list can add
                                // fewer than limit.
                                for (Integer index : randomVideoIndexSet) {
                                    CustomVideoData customVideoData = customVideoDataArrayList.get(index);
                                    if (customVideoData != null) {
                                        customVideoDataList.add(customVideoData);
                                    }
                                }
                            }
                        }
                        return customVideoDataList;
                    }
                });
    }
}

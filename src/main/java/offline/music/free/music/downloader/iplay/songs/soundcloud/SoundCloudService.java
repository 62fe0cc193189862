package offline.music.free.music.downloader.iplay.songs.soundcloud;

import g.c.f_2;
import g.c.s;
import g.c.t;

import h.e_2;

import offline.music.free.music.downloader.iplay.songs.data.SoundCloudCollection;
import offline.music.free.music.downloader.iplay.songs.data.SoundCloudPlayList;
import offline.music.free.music.downloader.iplay.songs.soundcloud.model.TrackCollection;

public interface SoundCloudService {

    @f_2(a = "/search/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    e_2<TrackCollection> searchTracks(@t(a = "linked_partitioning") int isLinkedPartitioning,
                                      @t(a = "q") String q,
                                      @t(a = "limit") int limit,
                                      @t(a = "offset") int offset);

    @f_2(a = "/search/playlists?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    e_2<SoundCloudCollection> searchPlaylists(@t(a = "linked_partitioning") int isLinkedPartitioning,
                                              @t(a = "q") String q,
                                              @t(a = "limit") int limit,
                                              @t(a = "offset") int offset);


    @f_2(a = "/playlists/{playlistId}?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    e_2<SoundCloudPlayList> getPlaylist(@s(a = "playlistId") String playlistId,
                                        @t(a = "linked_partitioning") int isLinkedPartitioning,
                                        @t(a = "limit") int limit,
                                        @t(a = "offset") int offset);

    @f_2(a = "/playlists/{playlistId}/tracks?client_id=YOUR_SOUNDCLOUD_CLIENT_ID")
    e_2<TrackCollection> getPlaylistTracks(@s(a = "playlistId") String playlistId,
                                           @t(a = "linked_partitioning") int isLinkedPartitioning,
                                           @t(a = "limit") int limit,
                                           @t(a = "offset") int offset);

}

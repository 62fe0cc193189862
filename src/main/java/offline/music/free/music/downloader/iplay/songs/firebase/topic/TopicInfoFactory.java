/*
 * Maps a topic name and its message parameters to the matching SongInfo subclass. Both create
 * overloads read the type with getType and copy the one parameter each type needs. They return
 * null for the "video" type or for any type that matches nothing. The Bundle overload serves
 * dispatchBundle and the Map overload serves dispatchMessage.
 */
package offline.music.free.music.downloader.iplay.songs.firebase.topic;

import android.os.Bundle;

import java.util.Map;

/**
 * Factory 创建
 */
public class TopicInfoFactory {


    /**
     * 创建解析对象
     */
    public static SongInfo create(String topic, String title, String content, Bundle map, boolean inApp) {
        // Branches are tried in order and the version check comes last. A topic whose type is none
        // of the listed names, or that has no "-" at all, becomes a VersionInfo only when the
        // parameters carry "versioncode". For example, "updata-true" with versioncode "41" gives a
        // VersionInfo.
        String type = getType(topic, null);
        SongInfo info = null;
        if ("sound".equals(type)) {
            info = new SoundInfo(title, content, topic, inApp);
            String videoId = null;
            if (map != null) {
                // Bundle values are cast to String, so each key used here is expected to hold a
                // String.
                videoId = (String) map.get("videoid");
            }
            info.addParam("videoid", videoId);
        } else if ("playlist".equals(type)) {
            info = new PlaylistInfo(title, content, topic, inApp);
            String areaCode = null;
            if (map != null) {
                areaCode = (String) map.get("playlistid");
            }
            info.addParam("playlistid", areaCode);
        } else if ("theme".equals(type)) {
            info = new ThemeInfo(title, content, topic, inApp);
            String themecolor = null;
            if (map != null) {
                themecolor = (String) map.get("themename");
            }
            info.addParam("themename", themecolor);
        } else if ("video".equals(type)) {
            // video 类型不创建对象
        } else if ("rate".equals(type)) {
            info = new RateInfo(title, content, topic, inApp);
        } else if (map != null && map.get("versioncode") != null) {
            // 如果含有versioncode， 直接走版本更新
            info = new VersionInfo(title, content, topic, inApp);
            String versioncode = null;
            if (map != null) {
                versioncode = (String) map.get("versioncode");
            }
            info.addParam("versioncode", versioncode);
        }
        return info;
    }


    /**
     * 创建解析对象
     */
    public static SongInfo create(String topic, String title, String content, Map<String, String> map, boolean inApp) {
        // Same branching as the Bundle overload, reading plain String values from the map.
        String type = getType(topic, null);
        SongInfo info = null;
        if ("sound".equals(type)) {
            info = new SoundInfo(title, content, topic, inApp);
            String videoId = null;
            if (map != null) {
                videoId = map.get("videoid");
            }
            info.addParam("videoid", videoId);
        } else if ("playlist".equals(type)) {
            info = new PlaylistInfo(title, content, topic, inApp);
            String areaCode = null;
            if (map != null) {
                areaCode = map.get("playlistid");
            }
            info.addParam("playlistid", areaCode);
        } else if ("theme".equals(type)) {
            info = new ThemeInfo(title, content, topic, inApp);
            String themecolor = null;
            if (map != null) {
                themecolor = map.get("themename");
            }
            info.addParam("themename", themecolor);
        } else if ("video".equals(type)) {
            // video 类型不创建对象
        } else if ("rate".equals(type)) {
            info = new RateInfo(title, content, topic, inApp);
        } else if (map != null && map.get("versioncode") != null) {
            // 如果含有versioncode， 直接走版本更新
            info = new VersionInfo(title, content, topic, inApp);
            String versioncode = null;
            if (map != null) {
                versioncode = map.get("versioncode");
            }
            info.addParam("versioncode", versioncode);
        }
        return info;
    }

    /**
     * 获取类型
     */
    public static String getType(String topic, String defaultType) {
        // The text before the first "-" is the type only when the topic contains at least one "-".
        // "playlist-US-true" gives "playlist", while "playlist" alone, or null, gives defaultType,
        // which create passes as null.
        String[] topics = null;
        if (topic != null) {
            topics = topic.split("-");
            if (topics.length > 1) {
                defaultType = topics[0];
            }
        }
        return defaultType;
    }


}

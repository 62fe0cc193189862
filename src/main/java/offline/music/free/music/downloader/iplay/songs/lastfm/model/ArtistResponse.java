/*
 * Gson model of Last.fm's artist info reply: the top-level artist object nests name, identifiers,
 * stats, similar artists, tags, bio and a list of image entries. Only the artist and its image
 * list have getters, and each Image exposes its text value, which the JSON names with the key
 * '#text'. All other nested fields are parsed but private with no accessors.
 */
package offline.music.free.music.downloader.iplay.songs.lastfm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArtistResponse implements Serializable {

    private Artist2 artist;

    public Artist2 getArtist() {
        return artist;
    }

    public static class Artist2 implements Serializable {
        private String name;
        private String mbid;
        private String url;
        private String streamable;
        private String ontour;
        private Stats stats;
        private Similar similar;
        private Tags tags;
        private Wiki bio;

        /**
         * Stays null if the reply has no image key, because Gson leaves missing fields unset.
         */
        private List<Image> image;

        public List<Image> getImage() {
            return image;
        }

        public static class Image implements Serializable {
            /**
             * '#text' is not a legal Java identifier, so SerializedName maps that JSON key onto
             * this field.
             */
            @SerializedName("#text")
            private String text;
            private String size;

            public String getText() {
                return text;
            }
        }

        public static class Wiki implements Serializable {

            private WikiLinks links;
            private String published;
            private String summary;
            private String content;

            public static class WikiLinks implements Serializable {

                private WikiLink link;

                /**
                 * Declares no fields, so any content under link is dropped when parsing.
                 */
                public static class WikiLink {
                }
            }
        }

        public static class Tags implements Serializable {

            /**
             * Elements are typed as Object, so Gson fills them with generic maps or primitive
             * values rather than typed tag objects.
             */
            private List<Object> tag;
        }

        public static class Similar implements Serializable {
            /**
             * A wildcard element type, so Gson parses similar artists into generic structures
             * rather than Artist2 objects.
             */
            private List<?> artist;
        }

        public static class Stats implements Serializable {
            private String listeners;
            private String playcount;
        }
    }
}

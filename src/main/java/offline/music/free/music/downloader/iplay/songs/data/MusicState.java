/*
 * Snapshot of the player: whether it is playing, the current Music and the PlayMode, packaged so
 * it can travel in a Parcel.
 */
package offline.music.free.music.downloader.iplay.songs.data;

import android.os.Parcel;
import android.os.Parcelable;

import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.player.PlayMode;

public class MusicState implements Parcelable {

    private boolean isPlaying;
    private Music music;
    private PlayMode playModeEnum;

    public MusicState() {
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public PlayMode getPlayMode() {
        return playModeEnum;
    }

    public void setPlayMode(PlayMode playModeEnum) {
        this.playModeEnum = playModeEnum;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a single byte, 1 or 0, since the flag is read back with readByte() != 0.
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.music, flags);
        // The mode is stored as its ordinal and rebuilt with PlayMode.fromIndex. playModeEnum must
        // therefore be set before parceling, and reordering the PlayMode constants changes how
        // parceled values are read.
        dest.writeInt(this.playModeEnum.ordinal());
    }

    protected MusicState(Parcel in) {
        this.isPlaying = in.readByte() != 0;
        // Music's class loader is passed so the nested parcelable can be found when this object is
        // unparceled.
        this.music = in.readParcelable(Music.class.getClassLoader());
        this.playModeEnum = PlayMode.fromIndex(in.readInt());
    }

    public static final Creator<MusicState> CREATOR = new Creator<MusicState>() {
        @Override
        public MusicState createFromParcel(Parcel source) {
            return new MusicState(source);
        }

        @Override
        public MusicState[] newArray(int size) {
            return new MusicState[size];
        }
    };
}

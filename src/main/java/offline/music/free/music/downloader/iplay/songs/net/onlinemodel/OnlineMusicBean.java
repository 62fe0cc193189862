/*
 * Models a list of content sections that Gson reads from JSON and that Android passes between
 * components as a Parcelable. Each section carries titles, a line count and a list of
 * OnlineSecondType entries, and each of those holds PlayListData. Each class writes its fields to
 * a Parcel in a fixed order, and its Parcel constructor reads them back in that same order. The
 * two sides of each class must therefore change together.
 */
package offline.music.free.music.downloader.iplay.songs.net.onlinemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineMusicBean implements Parcelable {
    private int code;
    private List<OnlineTypeData> datas;

    /**
     * Reads code and then the typed list, matching the order in writeToParcel;
     * createTypedArrayList rebuilds each section through OnlineTypeData.CREATOR.
     */
    protected OnlineMusicBean(Parcel in) {
        code = in.readInt();
        datas = in.createTypedArrayList(OnlineTypeData.CREATOR);
    }

    public List<OnlineTypeData> getDatas() {
        return datas;
    }

    /**
     * Android uses this to rebuild the bean from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<OnlineMusicBean> CREATOR = new Creator<OnlineMusicBean>() {
        @Override
        public OnlineMusicBean createFromParcel(Parcel in) {
            return new OnlineMusicBean(in);
        }

        @Override
        public OnlineMusicBean[] newArray(int size) {
            return new OnlineMusicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeTypedList(datas);
    }

    public static class OnlineTypeData implements Parcelable {
        @SerializedName("primary_title")
        private String primaryTitle;
        @SerializedName("title")
        private String title;
        @SerializedName("style")
        private int style;
        @SerializedName("line_num")
        private int lineNum;
        /**
         * Gson builds each element as a plain OnlineSecondType from the contents JSON array.
         */
        @SerializedName("contents")
        private List<OnlineSecondType> contents;

        public OnlineTypeData() {
        }

        /**
         * Reads title, contents, lineNum and primaryTitle in the order writeToParcel writes them.
         * Style is never parceled, so after a round trip it holds 0.
         */
        public OnlineTypeData(Parcel in) {
            title = in.readString();
            contents = in.createTypedArrayList(OnlineSecondType.CREATOR);
            lineNum = in.readInt();
            primaryTitle = in.readString();
        }

        public static final Creator<OnlineTypeData> CREATOR = new Creator<OnlineTypeData>() {
            @Override
            public OnlineTypeData createFromParcel(Parcel in) {
                return new OnlineTypeData(in);
            }

            @Override
            public OnlineTypeData[] newArray(int size) {
                return new OnlineTypeData[size];
            }
        };

        public void setLineNum(int lineNum) {
            this.lineNum = lineNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setContents(List<OnlineSecondType> contents) {
            this.contents = contents;
        }

        public List<OnlineSecondType> getContents() {
            return contents;
        }

        public String getPrimaryTitle() {
            return primaryTitle;
        }

        public void setPrimaryTitle(String primaryTitle) {
            this.primaryTitle = primaryTitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must stay title, contents, lineNum, primaryTitle to match the Parcel
         * constructor; any mismatch would shift every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(contents);
            dest.writeInt(lineNum);
            dest.writeString(primaryTitle);
        }
    }

}

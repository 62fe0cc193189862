/*
 * Plain data holder for one saved search keyword, with its row id, creation time and last-modified
 * time. greenDAO fills it through the four-argument constructor or through the setters after the
 * empty constructor.
 */
package offline.music.free.music.downloader.iplay.songs.dao.entity;

import offline.music.free.music.downloader.iplay.songs.data.Holder;

/**
 * One search-history keyword in SEARCH_RECORD; the history lists the newest modified first.
 */
public class SearchRecord implements Holder {
    /**
     * Null until the row is inserted, when the DAO writes the generated id back.
     */
    private Long id;
    /**
     * May be null, because the KEY_WORD column has no NOT NULL rule.
     */
    private String keyWord;
    private long createTime;
    private long dateModified;

    public SearchRecord(Long id, String keyWord, long createTime, long dateModified) {
        this.id = id;
        this.keyWord = keyWord;
        this.createTime = createTime;
        this.dateModified = dateModified;
    }

    public SearchRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDateModified() {
        return this.dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }
}

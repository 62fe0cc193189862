/*
 * Abstract base for Music list adapters. It adds removal with a row-removed notification and one
 * setter for the selection id, edit mode and the inherited enabled flag.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.adapter;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.dao.entity.Music;
import offline.music.free.music.downloader.iplay.songs.musicstore.holder.BaseMusicHolder;

public abstract class MusicBaseAdapter extends BaseRecyclerAdapter<BaseMusicHolder, Music> {

    /**
     * Starts at -1 until setSelection is called.
     */
    protected long selectedId = -1;
    protected boolean editMode;

    public void removeMusic(Music music) {
        if (items.contains(music)) {
            // The index is taken before removal so notifyItemRemoved reports where the row was;
            // removing the item at index 3 notifies position 3.
            int pos = items.indexOf(music);
            items.remove(music);
            notifyItemRemoved(pos);
        }
    }

    public void setSelection(long selectedId, boolean editMode, boolean enabled) {
        this.selectedId = selectedId;
        this.editMode = editMode;
        this.enabled = enabled;
    }
}

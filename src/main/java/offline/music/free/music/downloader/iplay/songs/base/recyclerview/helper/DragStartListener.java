/*
 * Callback through which a list row asks for a drag to begin.
 */
package offline.music.free.music.downloader.iplay.songs.base.recyclerview.helper;

import android.support.v7.widget.RecyclerView;

public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}

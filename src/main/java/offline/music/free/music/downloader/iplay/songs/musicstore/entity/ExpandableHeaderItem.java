/*
 * Top-level section header for an expandable multi-type list. It reports item type -2 and level 0,
 * and carries its section index plus an item count that callers set.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandableHeaderItem extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

    public int sectionIndex;
    public int itemCount;

    public ExpandableHeaderItem(int secIndex) {
        super();
        sectionIndex = secIndex;
    }

    @Override
    public int getItemType() {
        return -2;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

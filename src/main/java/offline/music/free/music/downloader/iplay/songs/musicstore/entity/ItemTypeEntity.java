/*
 * List entry whose item type is fixed at construction. The transient modifier keeps the type out
 * of Java serialization.
 */
package offline.music.free.music.downloader.iplay.songs.musicstore.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemTypeEntity implements MultiItemEntity {

    private transient int itemType;

    public ItemTypeEntity(int type) {
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

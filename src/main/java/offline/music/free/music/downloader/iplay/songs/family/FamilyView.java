/*
 * Nests the Loader contract the family screen drives: load on view creation and on reload, release
 * on destroy.
 */
package offline.music.free.music.downloader.iplay.songs.family;

import offline.music.free.music.downloader.iplay.songs.base.Action;

public interface FamilyView {

    interface Loader extends Action {
        void load();

        void release();
    }

}

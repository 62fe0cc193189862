/*
 * Holds one string behind a getter and setter; the constructor goes through setText, so
 * construction and later updates share one assignment path.
 */
package offline.music.free.music.downloader.iplay.songs.event;

public class TextHolder {

    private String text;

    public TextHolder(String text) {
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

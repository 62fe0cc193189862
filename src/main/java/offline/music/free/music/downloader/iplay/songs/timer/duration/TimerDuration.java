/*
 * Mutable holder for a timer length kept as separate hour and minute counts, both zero until set,
 * with neither value range-checked.
 */
package offline.music.free.music.downloader.iplay.songs.timer.duration;

public class TimerDuration {

    private int hours;
    private int minutes;

    public TimerDuration() {
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

}

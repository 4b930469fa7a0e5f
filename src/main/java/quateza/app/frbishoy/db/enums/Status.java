/*
 * Four playback states with no attached values; only the constant names are defined.
 */
package quateza.app.frbishoy.db.enums;

public enum Status {
    PLAYING, PAUSED, STOPPED, BUFFERING
}

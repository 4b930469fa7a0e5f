/*
 * Room type converters that store RepresentationState as its integer: 0 not downloaded, 1 in
 * progress, 2 downloaded.
 */
package quateza.app.frbishoy.db.converters;

import androidx.room.TypeConverter;

import quateza.app.frbishoy.db.enums.RepresentationState;

public class StateConverter {

    @TypeConverter
    public static RepresentationState toState(int state) {
        if (state == RepresentationState.DOWNLOADED.getState()) {
            return RepresentationState.DOWNLOADED;
        } else if (state == RepresentationState.NOT_DOWNLOADED.getState()) {
            return RepresentationState.NOT_DOWNLOADED;
        } else if (state == RepresentationState.IN_PROGRESS.getState()) {
            return RepresentationState.IN_PROGRESS;
        } else {
            // Any other integer, such as 3, throws, so reading a row with an unknown state fails.
            throw new IllegalArgumentException("Could not recognize state: " + state);
        }
    }

    @TypeConverter
    public static int toInt(RepresentationState state) {
        // A null state throws NullPointerException here.
        return state.getState();
    }
}

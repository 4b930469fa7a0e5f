/*
 * Keeps one lazily created shared instance that carries a TrackPlayerViewModel from the code that
 * sets it to the code that reads it, and also turns a playback position into a whole percentage.
 */
package quateza.app.frbishoy.utils;

import quateza.app.frbishoy.ui.track_player_screen.view_model.TrackPlayerViewModel;

public class PlayerController {
    private static PlayerController playerControllerInstance;
    private TrackPlayerViewModel trackPlayerViewModel;
    private PlayerController(){}

    public static PlayerController getInstance(){
        if (playerControllerInstance == null){
            playerControllerInstance = new PlayerController();
        }
        return playerControllerInstance;
    }

    public TrackPlayerViewModel getTrackPlayerViewModel() {
        return trackPlayerViewModel;
    }

    public void setTrackPlayerViewModel(TrackPlayerViewModel trackPlayerViewModel) {
        this.trackPlayerViewModel = trackPlayerViewModel;
    }

    /**
     * The result is truncated, so 45 of 120 gives 37 (37.5 cut down). With totalProgress 0 the
     * division gives NaN or infinity before the cast.
     */
    public int getCurrentProgress(float currentProgress, float totalProgress) {
        return (int) ((currentProgress / totalProgress) * 100);
    }
}

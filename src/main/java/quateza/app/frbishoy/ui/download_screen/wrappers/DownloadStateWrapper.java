/*
 * Holds two download counts. Downloading counts as finished whenever they are equal, which the
 * download view model checks after each recount.
 */
package quateza.app.frbishoy.ui.download_screen.wrappers;

public class DownloadStateWrapper {
    private int currentlyDownloadingCount;
    private int currentlyFinishedCount;

    public int getCurrentlyDownloadingCount() {
        return currentlyDownloadingCount;
    }

    public void setCurrentlyDownloadingCount(int currentlyDownloadingCount) {
        this.currentlyDownloadingCount = currentlyDownloadingCount;
    }

    public int getCurrentlyFinishedCount() {
        return currentlyFinishedCount;
    }

    public void setCurrentlyFinishedCount(int currentlyFinishedCount) {
        this.currentlyFinishedCount = currentlyFinishedCount;
    }

    public boolean isDownloadingFinished() {
        // Equal counts mean finished, so 5 and 5 is finished and 5 and 4 is not. Two zero counts
        // also count as finished.
        return currentlyDownloadingCount == currentlyFinishedCount;
    }
}

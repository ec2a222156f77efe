/*
 * When a track ends, asks the ProgressUpdater's activity to play the next favorite.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.sytaza.worldmusic.FavActivity;
import com.sytaza.worldmusic.FavActivity.ProgressUpdater;

public final class FavCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ProgressUpdater mOuter;

    public FavCompletionListener(ProgressUpdater outer) {
        mOuter = outer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Passes the shared static FavActivity.mediaPlayer rather than the mp argument.
        mOuter.activity.playNext(FavActivity.mediaPlayer);
    }

}

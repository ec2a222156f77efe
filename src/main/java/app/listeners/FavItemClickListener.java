/*
 * Switches playback to the tapped favorite. The old shared player is torn down, the song is loaded
 * on a fresh one, and only the tapped row is highlighted.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.sytaza.worldmusic.FavActivity;
import com.sytaza.worldmusic.R;

public final class FavItemClickListener implements View.OnClickListener {

    public final FavActivity mActivity;
    public final int mPosition;

    public FavItemClickListener(FavActivity activity, int position) {
        mActivity = activity;
        mPosition = position;
    }

    @Override
    public final void onClick(View view) {
        FavActivity activity = mActivity;
        int song = mPosition;
        View bg = activity.songLayouts.get(song);
        View icon = activity.songIconViews.get(song);
        FavActivity.mediaPlayer.stop();
        FavActivity.mediaPlayer.reset();
        // A released MediaPlayer cannot be reused, so a new instance replaces it in the static
        // field before loadSong runs.
        FavActivity.mediaPlayer.release();
        FavActivity.mediaPlayer = new MediaPlayer();
        activity.currentSong = song;
        // indexOf gives -1 if the song is not in favorites.
        activity.currentIndex = activity.favorites.indexOf(song);
        activity.loadSong(song);
        activity.resetSongHighlights();
        bg.setBackgroundResource(R.drawable.bg_list_focused);
        icon.setBackgroundResource(R.drawable.ic_playnow);
    }

}

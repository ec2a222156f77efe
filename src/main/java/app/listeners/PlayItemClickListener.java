/*
 * Switches PlayActivity's playback to the tapped song. The old player is torn down, playSong
 * starts the new one, and only the tapped row stays highlighted.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.sytaza.worldmusic.PlayActivity;
import com.sytaza.worldmusic.R;

public final class PlayItemClickListener implements View.OnClickListener {

    public final PlayActivity mActivity;
    public final int mPosition;

    public PlayItemClickListener(PlayActivity activity, int position) {
        mActivity = activity;
        mPosition = position;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity activity = mActivity;
        int song = mPosition;
        View bg = activity.songLayouts.get(song);
        View icon = activity.songIconViews.get(song);
        activity.mediaPlayer.stop();
        activity.mediaPlayer.reset();
        // A released MediaPlayer cannot be restarted, so a new one replaces it in the activity
        // field before playSong.
        activity.mediaPlayer.release();
        activity.mediaPlayer = new MediaPlayer();
        activity.currentSong = song;
        activity.playSong(song);
        // Highlights are cleared before the tapped row is marked, so the new highlight is kept.
        activity.resetListHighlight();
        bg.setBackgroundResource(R.drawable.bg_list_focused);
        icon.setBackgroundResource(R.drawable.ic_playnow);
    }

}

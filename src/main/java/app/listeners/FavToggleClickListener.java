/*
 * Toggles the tapped song in or out of the favorites and reports each outcome with a toast. It
 * keeps the FavoriteDao table, the activity's favorites list and the row icons in step. The
 * database decides which branch runs, and the in-memory list and views change only after the
 * database call succeeds. Removing the last favorite leaves this screen for the menu.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sytaza.worldmusic.FavActivity;
import com.sytaza.worldmusic.R;
import com.sytaza.worldmusic.menuActivity;

public final class FavToggleClickListener implements View.OnClickListener {
    public final FavActivity mActivity;
    public final int mPosition;

    public FavToggleClickListener(FavActivity activity, int position) {
        mActivity = activity;
        mPosition = position;
    }

    @Override
    public final void onClick(View view) {
        Toast toast;
        FavActivity activity = mActivity;
        int song = mPosition;
        // favIconViews is indexed by the song number held in mPosition.
        View icon = activity.favIconViews.get(song);
        if (activity.favoriteDb.isFavorite(song)) {
            // Perform the delete operation.
            if (activity.favoriteDb.removeFavorite(song)) {
                icon.setBackgroundResource(R.drawable.ic_unfav);
                int index = 0;
                // Scans the in-memory list and removes entries whose value equals song; index is a
                // list position, while song is a value.
                while (index < activity.favorites.size()) {
                    int songId = activity.favorites.get(index);
                    if (songId == song) {
                        activity.favorites.remove(index);
                    }
                    index++;
                }
                activity.refreshFavoriteViews();
                toast = Toast.makeText(activity.hostActivity, "تم حذف هذه الأغنية من قائمتك المفضلة", Toast.LENGTH_SHORT);
                View toastView = toast.getView();
                toastView.setBackgroundResource(R.drawable.bg_toast_red);
                TextView message = toastView.findViewById(android.R.id.message);
                message.setTextColor(Color.parseColor("#FFFFFF"));
                message.setGravity(Gravity.CENTER);
                toast.show();
                // With no favorites left, playback stops through StopAndClose with a null view,
                // and menuActivity replaces this screen.
                if (activity.favorites.size() == 0) {
                    Intent intent = new Intent(activity, menuActivity.class);
                    activity.StopAndClose(null);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    activity.finish();
                }
                // Returns here because this toast has already been shown; the shared show at the
                // end serves the other branches.
                return;
            } else {
                // A failed delete leaves the list and the icon unchanged and shows an unstyled
                // toast.
                toast = Toast.makeText(activity.hostActivity, "حدث مشكل أثناء حذف هذه الأغنية ", Toast.LENGTH_SHORT);
            }
        } else {
            // Perform the insert operation.
            activity.favoriteEntry.itemId = song;
            if (activity.favoriteDb.addFavorite(activity.favoriteEntry)) {
                activity.favorites.add(song);
                activity.refreshFavoriteViews();
                toast = Toast.makeText(activity.hostActivity, "تم إضافة هذه الأغنية إلى قائمتك المفضلة ", Toast.LENGTH_SHORT);
                View toastView = toast.getView();
                toastView.setBackgroundResource(R.drawable.bg_toast_green);
                TextView message = toastView.findViewById(android.R.id.message);
                message.setTextColor(Color.parseColor("#FFFFFF"));
                message.setGravity(Gravity.CENTER);
            } else {
                toast = Toast.makeText(activity.hostActivity, "حدث مشكل أثناء إضافة هذه الأغنية ", Toast.LENGTH_SHORT);
            }
        }
        toast.show();
    }
}

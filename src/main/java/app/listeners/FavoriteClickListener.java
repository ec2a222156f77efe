/*
 * Toggles the favorite state of one item in PlayActivity when its icon is clicked. The activity's
 * favoritesStore is checked and updated first. Only when that succeeds are the icon drawable and
 * the in-memory favorites list changed, followed by a colored confirmation toast. A failed store
 * call shows an error toast and returns without touching the icon or the list.
 */
package app.listeners;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sytaza.worldmusic.PlayActivity;
import com.sytaza.worldmusic.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    /**
     * Index of the item this listener toggles: the key into favIconViews and the value kept in
     * favorites and the store.
     */
    public final int position;

    public FavoriteClickListener(PlayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity a = this.activity;
        int i = this.position;
        View iconView = a.favIconViews.get(i);
        String msg;
        if (a.favoritesStore.isFavorite(i)) {
            if (a.favoritesStore.removeFavorite(i)) {
                iconView.setBackgroundResource(R.drawable.ic_unfav);
                // Removes matching entries by index from the in-memory list so it stays in step
                // with the store.
                for (int j = 0; j < a.favorites.size(); j++) {
                    if (a.favorites.get(j).intValue() == i) {
                        a.favorites.remove(j);
                    }

                }
                msg="تم حذف هذه الأغنية من قائمتك المفضلة";
            }
            else{
                Toast.makeText(a.activity, "حدث مشكل أثناء حذف هذه الأغنية ", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // addFavorite() takes the entry itself, so itemId must be set before the call.
            a.favoriteEntry.itemId = i;
            if (a.favoritesStore.addFavorite(a.favoriteEntry)) {
                a.favorites.add(i);
                iconView.setBackgroundResource(R.drawable.ic_fav);
                msg="تم إضافة هذه الأغنية إلى قائمتك المفضلة ";

            }
            else {
                Toast.makeText(a.activity, "حدث مشكل أثناء إضافة هذه الأغنية ", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Styled confirmation toast.
        Toast toast = Toast.makeText(a.activity,msg, Toast.LENGTH_SHORT);
        View view1 = toast.getView();
        // The background is green when the list now contains the position, as after an add, and
        // red otherwise.
        view1.setBackgroundResource(a.favorites.contains(i) ? R.drawable.bg_toast_green : R.drawable.bg_toast_red);
        TextView text = view1.findViewById(android.R.id.message);
        text.setTextColor(Color.parseColor("#FFFFFF"));

        text.setGravity(Gravity.CENTER);
        toast.show();
    }
}

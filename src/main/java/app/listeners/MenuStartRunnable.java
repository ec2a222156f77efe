/*
 * Runnable that tells menuActivity to display either its song list or its favorites list, chosen
 * by the activity's mode field.
 */
package app.listeners;

import com.sytaza.worldmusic.menuActivity;

public final class MenuStartRunnable implements Runnable {
    public final menuActivity menu;

    public MenuStartRunnable(menuActivity menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menuActivity a = this.menu;
        // Only 0 selects showSongs; every other value selects showFavorites.
        if (a.mode == 0) {
            a.showSongs();
        } else {
            a.showFavorites();
        }
    }
}

/*
 * Checks with Robolectric that FavoriteDao hands back rows in ascending order whatever order they
 * were added in. isFavorite and removeFavorite must follow removals, and a second removal of the
 * same row returns false.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDaoTest {

    @Test
    public void storesFavoritesInAscendingOrder() {
        FavoriteDao dao = new FavoriteDao(RuntimeEnvironment.getApplication());
        FavoriteEntry entry = new FavoriteEntry();
        // A single entry object is reused. Each add stores its current itemId, so 9, 2 and 5
        // become three separate rows.
        for (int row : new int[] {9, 2, 5}) {
            entry.itemId = row;
            assertTrue(dao.addFavorite(entry));
        }
        assertEquals(Arrays.asList(2, 5, 9), dao.getFavorites());
        assertTrue(dao.isFavorite(5));
        assertTrue(dao.removeFavorite(5));
        assertFalse(dao.isFavorite(5));
        assertFalse(dao.removeFavorite(5));
        assertEquals(Arrays.asList(2, 9), dao.getFavorites());
    }
}

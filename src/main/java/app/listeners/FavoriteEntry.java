package app.listeners;

/**
 * The favourite that FavoriteDao.addFavorite stores: the row index of one song.
 */
public final class FavoriteEntry {
    public int itemId;
}

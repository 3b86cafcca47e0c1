package unnamed;

/**
 * Taps and deletions on a search history or suggestion row; item is the row's history entry.
 */
public interface HistoryItemCallback {
    public abstract void onItemClick(int position, Object item);

    /**
     * The row's delete action; it carries only the entry, with no position.
     */
    public abstract void onItemDelete(Object item);
}

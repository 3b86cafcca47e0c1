package unnamed;

/**
 * Callbacks of a pull-to-refresh list: pulled down at the top, or reached the load-more footer.
 */
public interface PullDownListener {
    /**
     * Called when the user pulls down at the top of the list.
     */
    public abstract void onRefresh();
    public abstract void onLoadMore();
}

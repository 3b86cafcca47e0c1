package unnamed;


// SKELETON
public interface PullDownListener {
    public abstract void onRefresh();
    public abstract void onLoadMore();
}

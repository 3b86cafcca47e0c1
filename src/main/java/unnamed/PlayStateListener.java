package unnamed;


// SKELETON
public interface PlayStateListener {
    public abstract void onRelateCountChanged(int a0);
    public abstract void onRelateEmpty();
    public abstract void onExitRequested(boolean a0);
}

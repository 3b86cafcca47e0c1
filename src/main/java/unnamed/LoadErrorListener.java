package unnamed;


// SKELETON
public interface LoadErrorListener {
    public abstract void onReload();
    public abstract void onLoadErrorAction();
}

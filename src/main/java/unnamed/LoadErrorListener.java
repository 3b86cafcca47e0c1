package unnamed;

/**
 * Callbacks of LoadStatusView: a tap on the empty/offline/error status asks for a reload; the action
 * button set by setLoadStatusTv asks for its action.
 */
public interface LoadErrorListener {
    public abstract void onReload();
    /**
     * Only the action button set by setLoadStatusTv triggers this, never a tap on the status.
     */
    public abstract void onLoadErrorAction();
}

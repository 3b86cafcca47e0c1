package unnamed;


// SKELETON
public interface HistoryItemCallback {
    public abstract void onItemClick(int a0, Object a1);
    public abstract void onItemDelete(Object a0);
}

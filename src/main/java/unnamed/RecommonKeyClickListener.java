package unnamed;


// SKELETON
public interface RecommonKeyClickListener {
    public abstract void onSearchKeyClick(String a0);
}

package unnamed;

/**
 * Taps on a recommended (corrected) search keyword.
 */
public interface RecommonKeyClickListener {
    /**
     * word is the tapped keyword to search for.
     */
    public abstract void onSearchKeyClick(String word);
}

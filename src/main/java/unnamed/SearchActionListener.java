package unnamed;

/**
 * Marks a search result page.
 */
public interface SearchActionListener {
}

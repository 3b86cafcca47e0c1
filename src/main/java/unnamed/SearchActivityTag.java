package unnamed;

/**
 * Access tag: only selects a public constructor of a SearchActivity helper.
 */
public class SearchActivityTag {
}

package unnamed;

/**
 * Marker argument of the HotKeysRequest constructor; it has no members.
 */
public class SearchActivityTag {
}

package unnamed;

/**
 * Marker argument of the RelatePlaylistRequest constructor; it has no members.
 */
public class RelatePlaylistAccessTag {
}

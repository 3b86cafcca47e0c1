package unnamed;

/**
 * Marker argument of the public PlaylistVideosRequest constructor; it has no members.
 */
public class PlayListDetailTag {
}

package unnamed;


// SKELETON
public class RelatePlaylistAccessTag {
}

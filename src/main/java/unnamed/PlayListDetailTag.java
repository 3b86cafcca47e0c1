package unnamed;


// SKELETON
public class PlayListDetailTag {
}

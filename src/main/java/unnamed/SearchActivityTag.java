package unnamed;


// SKELETON
public class SearchActivityTag {
}

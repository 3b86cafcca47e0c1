package unnamed;


// SKELETON
public interface SearchActionListener {
}

package unnamed;


// SKELETON
public class RequestAccessTag {
}

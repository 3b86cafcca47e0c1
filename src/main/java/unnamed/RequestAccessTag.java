package unnamed;

/**
 * Marker argument that picks a request constructor; carries nothing.
 */
public class RequestAccessTag {
}

package unnamed;

/**
 * Marks the host that an ad card reports to (AbstractAdCard.adListener).
 */
public interface AdListener {
}

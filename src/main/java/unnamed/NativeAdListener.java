package unnamed;

/**
 * The AdListener of pages whose lists mix native ad cards into their items.
 */
public interface NativeAdListener extends AdListener {
}

package unnamed;


// SKELETON
public interface NativeAdListener extends AdListener {
}

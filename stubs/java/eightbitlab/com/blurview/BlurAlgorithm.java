// Stand-in for BlurView (eightbitlab.com.blurview): a blur algorithm (none here).
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}

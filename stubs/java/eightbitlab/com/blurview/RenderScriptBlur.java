// Stand-in for BlurView (eightbitlab.com.blurview): the RenderScript algorithm, does not blur.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }
}

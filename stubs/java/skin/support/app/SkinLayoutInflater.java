// Stand-in for the skin-support library (not served by any registry): makes the views of some
// layout tags; null leaves the tag to the next inflater.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}

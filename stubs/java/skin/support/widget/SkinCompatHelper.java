// Stand-in for the skin-support library (not served by any registry).
package skin.support.widget;

public class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** The resource id to re-apply; INVALID_ID when there is none. */
    public static int checkResourceId(int resId) {
        return resId;
    }
}

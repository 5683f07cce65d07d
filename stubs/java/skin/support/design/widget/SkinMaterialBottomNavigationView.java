// Stand-in for the skin-support library (not served by any registry): a bottom navigation view
// that takes skins; its item colours come from the theme, which a stand-in skin leaves as it is.
package skin.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import skin.support.widget.SkinCompatSupportable;

public class SkinMaterialBottomNavigationView extends BottomNavigationView implements SkinCompatSupportable {
    public SkinMaterialBottomNavigationView(Context context) {
        super(context);
    }

    public SkinMaterialBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinMaterialBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}

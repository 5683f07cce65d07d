// Stand-in for the skin-support library (not served by any registry): finds a skin file by name
// in storage. The file is an APK with the app's resource names; this stand-in only checks that it
// is there and readable.
package skin.support.load;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class SkinSDCardLoader {
    protected abstract String getSkinPath(Context context, String skinName);

    public abstract int getType();

    /** Null when the skin can be used, else why not. */
    public String checkSkin(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        try (FileInputStream in = new FileInputStream(path)) {
            return in.read() < 0 ? "empty skin file: " + path : null;
        } catch (IOException e) {
            return "skin file not readable: " + e.getMessage();
        }
    }
}

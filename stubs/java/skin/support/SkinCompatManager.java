// Stand-in for the skin-support library (not served by any registry). Loading another APK's
// resources is left out: a skin is a file that the loader of its strategy finds; loading one
// makes it the current skin (kept across starts) and has the skinnable views re-apply their
// resources. The views come from the added inflaters, through a factory set on each activity
// before it is created (Android 10 and later).
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.app.SkinLayoutInflater;
import skin.support.load.SkinSDCardLoader;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    private static final String KEY_NAME = "skin_name";
    private static final String KEY_STRATEGY = "skin_strategy";

    private static SkinCompatManager instance;

    private final Application application;
    private final SharedPreferences prefs;
    private final SparseArray<SkinSDCardLoader> strategies = new SparseArray<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final Set<SkinCompatSupportable> views = Collections.newSetFromMap(new WeakHashMap<>());

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private SkinCompatManager(Application application) {
        this.application = application;
        prefs = application.getSharedPreferences("skin_support", Context.MODE_PRIVATE);
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = new SkinCompatManager(application);
        instance = manager;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                activity.getLayoutInflater().setFactory2(manager.new Factory(activity));
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        return instance;
    }

    public SkinCompatManager addStrategy(SkinSDCardLoader loader) {
        strategies.put(loader.getType(), loader);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    /** Loads the skin that was current at the last start, if any. */
    public AsyncTask loadSkin() {
        String name = prefs.getString(KEY_NAME, "");
        return name.isEmpty() ? null : loadSkin(name, null, prefs.getInt(KEY_STRATEGY, SKIN_LOADER_STRATEGY_ASSETS));
    }

    /** Null, with no callback, when no loader is added for the strategy. */
    public AsyncTask loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        SkinSDCardLoader loader = strategies.get(strategy);
        if (loader == null) {
            return null;
        }
        return new LoadTask(loader, listener, strategy).execute(skinName);
    }

    public void restoreDefaultTheme() {
        prefs.edit().remove(KEY_NAME).remove(KEY_STRATEGY).apply();
        applySkin();
    }

    private void applySkin() {
        for (SkinCompatSupportable view : new ArrayList<>(views)) {
            view.applySkin();
        }
    }

    private class LoadTask extends AsyncTask<String, Void, String> {
        private final SkinSDCardLoader loader;
        private final SkinLoaderListener listener;
        private final int strategy;
        private String skinName;

        LoadTask(SkinSDCardLoader loader, SkinLoaderListener listener, int strategy) {
            this.loader = loader;
            this.listener = listener;
            this.strategy = strategy;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected String doInBackground(String... names) {
            skinName = names[0];
            return loader.checkSkin(application, skinName);
        }

        @Override
        protected void onPostExecute(String error) {
            if (error != null) {
                if (listener != null) {
                    listener.onFailed(error);
                }
                return;
            }
            prefs.edit().putString(KEY_NAME, skinName).putInt(KEY_STRATEGY, strategy).apply();
            applySkin();
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /** Asks the added inflaters first, then AppCompat; keeps the skinnable views it sees. */
    private class Factory implements LayoutInflater.Factory2 {
        private final Activity activity;

        Factory(Activity activity) {
            this.activity = activity;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            for (SkinLayoutInflater inflater : inflaters) {
                view = inflater.createView(context, name, attrs);
                if (view != null) {
                    break;
                }
            }
            if (view == null && activity instanceof AppCompatActivity) {
                view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
            }
            if (view instanceof SkinCompatSupportable) {
                views.add((SkinCompatSupportable) view);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }
}

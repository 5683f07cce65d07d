package com.yy.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A Handler that can be paused: while paused, the messages that storeMessage accepts are kept and
 * replayed in order on resume; the others are dropped.
 */
public abstract class PauseHandler extends Handler {

    private final List<Message> buffer = new ArrayList<>();
    private boolean paused;

    public PauseHandler(Looper looper) {
        super(looper);
    }

    protected abstract void processMessage(Message msg);

    protected abstract boolean storeMessage(Message msg);

    public final synchronized void pause() {
        paused = true;
    }

    public final synchronized void resume() {
        paused = false;
        while (!paused && !buffer.isEmpty()) {
            Message msg = buffer.remove(0);
            processMessage(msg);
            msg.recycle();
        }
    }

    /** Drops the kept messages. */
    public final synchronized void clearMessage() {
        buffer.clear();
    }

    @Override
    public final synchronized void handleMessage(Message msg) {
        if (!paused) {
            processMessage(msg);
        } else if (storeMessage(msg)) {
            buffer.add(Message.obtain(msg));
        }
    }
}

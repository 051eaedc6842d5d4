/*
 * Runs a one-shot countdown on the AndEngine update loop. When it ends, a
 * PapageiGuardBesitzAttribut(1) is written to the game database and a toast confirms it on the UI
 * thread. The static timerHandler holds the single pending countdown. Each tickWaiting call
 * unregisters the previous one and restarts from the new seconds value, so only the latest call's
 * countdown can grant the attribute.
 */
package com.caldaro.nightmaredefender.z.util;

import android.util.Log;
import android.widget.Toast;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.settings.PapageiGuardBesitzAttribut;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.activity.BaseGameActivity;

public class PapageiGuardWarteService {

    private static TimerHandler timerHandler;

    public static void tickWaiting(int seconds, final BaseGameActivity activity, final App app){
        Log.d("Papagei", "ticked Waiting for papagei, seconds = " + seconds);
        if(timerHandler != null) {
            activity.getEngine().unregisterUpdateHandler(timerHandler);
        }
        timerHandler = new TimerHandler((float) seconds, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                // This runs on the engine's update thread, which is why the toast below is posted
                // to the UI thread.
                GlobalGameData.getInstance(app).writeAttributeToDatabase(new PapageiGuardBesitzAttribut(1), 1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = activity.getString(R.string.papagai_guard_received);
                        Toast.makeText(activity,message,Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        activity.getEngine().registerUpdateHandler(timerHandler);
    }

}

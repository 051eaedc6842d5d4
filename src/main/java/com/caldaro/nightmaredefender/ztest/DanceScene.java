/*
 * Shows a CameraScene with a black background. In it, an animated sprite from
 * papageiGrossTextureRegion loops a fixed frame sequence and is mirrored horizontally every 4
 * seconds. The constructor creates and centres the sprite, starts the animation, registers the
 * repeating flip timer with the engine and hides the HUD. The flip timer keeps running until it is
 * unregistered from the engine.
 */
package com.caldaro.nightmaredefender.ztest;


import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.scenes.UpgradeScene;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.util.TextButtonSprite;
import com.caldaro.nightmaredefender.util.ToastService;
import com.jirbo.adcolony.AdColonyV4VCAd;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.ui.activity.BaseGameActivity;

public class DanceScene extends CameraScene {

    /**
     * Holds the current mirror state; the flipper timer toggles it and applies it to the sprite
     * each time it fires.
     */
    boolean flip = false;

    App app;

    BaseGameActivity activity;

    UpgradeScene upgradeScene;

    private TextButtonSprite backButton;

    private TextButtonSprite videoButton;

    private TextButtonSprite facebookButton;

    private TimerHandler flipper;

    public DanceScene(App appp, UpgradeScene pUpgradeScene) {
        super(appp.getCamera());

        setBackground(new Background(0f, 0f, 0f));

        //init the fields
        app = appp;
        activity = app.getBaseGameActivity();

        createElements();

        app.showHud(false);

        upgradeScene = pUpgradeScene;
    }

    private void createElements() {
        prepareExtraGuardMenu();
    }

    private void prepareExtraGuardMenu() {
        AnimatedSprite papagei = app.getResourceManager().createAnimatedSprite(app.getResourceManager().papageiGrossTextureRegion);
        SafeAttachDetach.attach(app.getBaseGameActivity(), this, papagei);

        // Places the sprite's centre at (400, 240); for a sprite 200 wide, x = 400 − 100 = 300.
        float x = 800 / 2f - papagei.getWidth() / 2;
        float y = 480 / 2f - papagei.getHeight() / 2;
        papagei.setPosition(x, y);

        doTheDance(papagei);
    }

    private void doTheDance(final AnimatedSprite papagei){
        // Both arrays hold 33 entries, pairing each frame index with a duration in milliseconds.
        // One loop lasts 700 + 600 + 900 + 2890 = 5090 ms, so the 4-second flips drift against the
        // loop instead of lining up with it.
        papagei.animate(new long[]{100, 100, 100, 100, 100, 100, 100, 200, 200, 200, 150, 150, 150, 150, 150, 150, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170}, new int[]{3, 4, 3, 5, 18, 19, 20, 21, 22, 21, 23, 24, 23, 24, 23, 24, 27, 28, 29, 28, 27, 28, 29, 31, 32, 33, 32, 33, 32, 31, 32, 33, 32}, true);
        // The true argument makes the timer reset after each firing, so it fires every 4 seconds
        // until unregistered.
        flipper = new TimerHandler(4,true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                flip = !flip;
                papagei.setFlippedHorizontal(flip);
            }
        });
        app.getEngine().registerUpdateHandler(flipper);
    }

    private void showAd() {
        AdColonyV4VCAd ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID");
        if (ad.isReady()){
            ad.show();
            showToast(ad.getAvailableViews() + "");
        } else {
            final String videoUnavailable = app.getBaseGameActivity().getString(R.string.video_not_available);
            showToast(videoUnavailable);
            ad.getAvailableViews();
        }
    }

    private void goBack(){
        if(flipper != null) {
            app.getEngine().unregisterUpdateHandler(flipper);
        }
        app.showHud(true);
        setTouchAreaBindingOnActionDownEnabled(false);
        unregisterTouchArea(backButton);
        upgradeScene.updateMoney();
        app.getSceneManager().getCurrentScene().clearChildScene();
    }

    private void showToast(final String text){
        ToastService.showToast(text, app.getBaseGameActivity());
    }

}

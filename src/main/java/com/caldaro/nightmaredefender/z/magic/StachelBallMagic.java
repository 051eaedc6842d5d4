/*
 * Runs a spiked-ball spell that rolls across one row of the screen. handleMagicDamage stores the
 * power and registers this object with the game manager as the active ball. It then attaches the
 * sprite and moves it over 1.1 s from just left of the screen to past its right edge. For
 * collision handling it exposes a 30×30 hit box offset into the sprite, a collision test, the
 * damage value and a list for recording hit monsters. When the path ends, the sprite is detached,
 * the manager's ball reference is cleared, the bannkreis sprite is hidden, and each recorded
 * monster has its hit-by-guard flag reset.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.LinkedList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class StachelBallMagic extends DogMagic {

    /**
     * Holds the monsters recorded during one flight; it is emptied when the path finishes.
     */
    private LinkedList<Monster> hittedMonster= new LinkedList<Monster>();
    private int attackStrenght=50;
    /**
     * Damage from the latest handleMagicDamage call, returned by getDamage.
     */
    private int power;
    private int currentLane;


    public StachelBallMagic(App activity, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager, AnimatedSprite sprite, AnimatedSprite bannkreisSprite) {
        super(activity, gameManager, lane, magicManager, sprite, bannkreisSprite);
    }

    @Override
    public void animateMagic(float x, float y,int power) {
    }

    /**
     * The hit box starts 100 right and 90 down from the sprite's corner and measures 30×30. For
     * example, a sprite at (200, 300) gives a box from (300, 390) to (330, 420).
     */
    public float getCalculateX(){
        return getSprite().getX()+100;
    }

    public float getCalculateY(){
        return getSprite().getY()+90;
    }

    public float getCalculatedWidth(){
        return 30;
    }

    public float getCalculatedHeight(){
        return 30;
    }

    @Override
    public void handleMagicDamage(final float x, final float y,final int power) {
        super.handleMagicDamage(x,y,power);
        try {


        this.power=power;
        // Registered before the flight begins, and set back to null in onPathFinished.
        gameManager.setStachelball(this);



            app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    try{
                    if (!getSprite().hasParent()) {
                        gameManager.getMagicLayer().attachChild(getSprite());
                    }
                    } catch (Exception e) {

                    }
            }
        });

            // Centres the sprite vertically on y. The path runs from x = -50 to the camera width
            // plus the sprite width, so the ball leaves the screen completely.
            float realPosY = y - getSprite().getHeight() / 2f;
        PathModifier.Path path = new PathModifier.Path(2).to(-50, realPosY).to(app.getCamera().getWidth() + getSprite().getWidth(), realPosY);
        PathModifier pathModifier = new PathModifier(1.1f, path, createIPathModifierListener(x,y));
        // Clearing first means a new cast restarts the roll from the left, not alongside an older
        // path.
        getSprite().clearEntityModifiers();
        getSprite().registerEntityModifier(pathModifier);
        } catch (Exception e){

        }
    }

    private void calculateDamage(float x, float y) {

    }

    private PathModifier.IPathModifierListener createIPathModifierListener(final float x, final float y) {
        return new PathModifier.IPathModifierListener() {
            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                app.getSoundPack().playStachelballShotSound(true);
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                try {
                    // Detaching is posted to the update thread, and the manager's reference is
                    // cleared at the same point.
                    app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getSprite().detachSelf();
                            } catch (Exception e) {

                            }
                        }
                    });
                    gameManager.setStachelball(null);
                    bannkreisSprite.setVisible(false);
                    bannkreisSprite.stopAnimation();


                    // Each recorded non-null monster gets setHitByGuard(false), then the list is
                    // emptied so the next flight starts with no entries.
                    for (Monster monster : hittedMonster) {
                        if (monster != null) {
                            monster.setHitByGuard(false);
                        }
                    }
                    hittedMonster.clear();

                } catch (Exception e){

                }
            }
        };
    }

    public int getDamage(){
        return power;
    }

    public void addMonsterToHitList(Monster monster){
        this.hittedMonster.add(monster);
    }

    /**
     * Example with the box (300, 390) to (330, 420): a monster at x 320, y 400 with height 50
     * gives 320 - 330 ≤ 0, 400 - 420 ≤ 0 and 450 - 390 > 0, so it collides. Only the box's right
     * edge limits x, so any monster whose left edge lies left of 330 passes the horizontal test.
     */
    public boolean isRealCollide(Monster monster) {
        boolean collide=false;

        // Needs the monster's left edge to be at or left of the ball box's right edge, and both
        // vertical conditions to hold.
        if((monster.getCalculatedX()-(getCalculateX()+getCalculatedWidth()))<= 0 && (monster.getCalculatedY()-(getCalculateY()+getCalculatedHeight())<=0 && ((monster.getCalculatedY()+monster.getCalculatedHeight())-getCalculateY())>0)){
            collide=true;
        }
        return collide;
    }
}

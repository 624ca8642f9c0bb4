/*
 * Drives the animated player with AndEngine entity modifiers through three states: an idle hover
 * loop, an 80-unit rise on each accepted tap, and a fall to a fixed floor. The sprite listens to
 * its own boost and fall, so a finished boost starts the fall and a finished fall reports to the
 * GameScene given to setParent. Two flags block the hover loop while a boost or fall is on record,
 * and resetSprite clears them.
 */
package com.welvavio.flappyselfie.entity;

import com.welvavio.flappyselfie.scene.GameScene;
import com.welvavio.flappyselfie.utility.GameManager;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;

public class PlayerSprite extends PixelPerfectAnimatedSprite implements IModifier.IModifierListener<IEntity> {
    //-----------------------------------
	// MODIFIERS
	//-----------------------------------
    private ParallelEntityModifier boostModifier;
    private ParallelEntityModifier fallModifier;
    private LoopEntityModifier loopModifier;
    /**
     * This flag is set by boostFlying and cleared only by resetSprite, so it stays true after a
     * boost has ended.
     */
    private boolean boostModifierRegistered = false;
    private boolean fallModifierRegistered = false;

    //-----------------------------------
	// VALUES
	//-----------------------------------
    private static final float HEIGHT_BOOST = 80;
	private static final float BOOST_DURATION = 0.32f;
	/** units per second */
	private static final float FALL_SPEED = 400;
    /**
     * This is the constructor position; resetSprite moves back here, which makes it the centre of
     * the hover loop after a reset.
     */
    private float initialPositionX;
    private float initialPositionY;

    //-----------------------------------
	// SCENE
	//-----------------------------------
    private GameScene parent;

	//-----------------------------------
	// CONSTRUCTOR
	//-----------------------------------
	public PlayerSprite(float pX, float pY, float width, float height, PixelPerfectTiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, width,height, pTextureRegion, vertexBufferObjectManager);
        initialPositionX = pX;
        initialPositionY = pY;
	}
	
	public PlayerSprite(float pX, float pY, PixelPerfectTiledTextureRegion pTextureRegion,
						VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
        initialPositionX = pX;
        initialPositionY = pY;
	}

    public void setParent(GameScene scene) {
        parent = scene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        // A finished boost hands over to gravity: any fall still registered is removed, so only a
        // new fall, measured from the height just reached, moves the sprite.
        if(iModifier.equals(boostModifier)) {
            // Without a scene from setParent, a finished boost starts no fall and the sprite stays
            // where it stopped.
            if(parent == null) {
                return;
            }
            unregisterEntityModifier(fallModifier);
            fallModifierRegistered = false;
            fallModifier = null;
            applyGravity();
        }else if(iModifier.equals(fallModifier)) {
            if(parent == null) {
                return;
            }
            // Landing counts as a death only while the game is playing; the dialog timer starts
            // either way.
            if(parent.getGameState() == GameScene.GameState.GAME_PLAYING)
            {
                parent.onPlayerDeath();
            }
            parent.startDialogWaitingTimer();
        }
    }

    public void resetSprite() {
        unregisterEntityModifier(fallModifier);
        fallModifierRegistered = false;
        unregisterEntityModifier(boostModifier);
        boostModifierRegistered = false;
        // The position is restored before the hover loop is built, because the loop captures
        // getY() when it is created. The flags cleared above keep registerLoopEntityModifier from
        // returning early.
        setPosition(initialPositionX, initialPositionY);
        this.registerLoopEntityModifier();
        setRotation(0);
    }

    public void registerLoopEntityModifier() {
        if(boostModifierRegistered || fallModifierRegistered) {
            return;
        }

        final long[] playerAnimate = new long[]{100,100,100};
        final int[] indexList = new int[]{0,1,2};
        // Frames 0, 1 and 2 cycle at 100 ms each and keep looping.
        this.animate(playerAnimate, indexList, true);
        // The bob goes up 10, down 20, then up 10 again, so each one-second cycle ends at the
        // starting Y and the loop never drifts.
        final MoveYModifier moveUpModifier = new MoveYModifier(0.25f,getY(),getY() + 10, EaseSineOut.getInstance());
        final MoveYModifier moveDownModifier = new MoveYModifier(0.5f,getY() + 10,getY() - 10,EaseSineInOut.getInstance());
        final MoveYModifier moveInModifier = new MoveYModifier(0.25f,getY() - 10,getY(),EaseSineIn.getInstance());
        loopModifier = new LoopEntityModifier(new SequenceEntityModifier(moveUpModifier,moveDownModifier,moveInModifier));
        registerEntityModifier(loopModifier);
    }

    public void unregisterLoopEntityModifier() {
        unregisterEntityModifier(loopModifier);
    }

    public void boostFlying() {
        float currentY = this.getY();
        // Taps are ignored once the sprite is at or above cameraHeight, which caps how high boosts
        // can take it.
        if (currentY < GameManager.getInstance().cameraHeight) {
            // unregister fallModifier
            if(fallModifierRegistered) {
                unregisterEntityModifier(fallModifier);
                fallModifierRegistered = false;
            }
            // a boost still running gives way to the new one
            unregisterEntityModifier(boostModifier);


            // make bird look up
            float currentRot = getRotation();
            float destinationRot = -20;
            RotationModifier rotationModifier = new RotationModifier(0.1f,currentRot,destinationRot);
            // apply boost to linear velocity
            MoveYModifier moveYModifier = new MoveYModifier(BOOST_DURATION,currentY,currentY + HEIGHT_BOOST);

            boostModifier = new ParallelEntityModifier(moveYModifier,rotationModifier);
            boostModifier.addModifierListener(this);
            this.registerEntityModifier(boostModifier);
            boostModifierRegistered = true;
        }
    }

    public void applyGravity() {
        // apply Gravity to linear velocity
        float currentY = this.getY();
        // The floor lies at half the height plus 36, and the fall time is that distance at
        // FALL_SPEED. From Y 500 with height 60 the distance is 434, so the fall takes about 1.09
        // s.
        float adjustedY = currentY - (getHeight() / 2) - 36;
        float fallTime = adjustedY / FALL_SPEED;
        MoveYModifier moveYModifier = new MoveYModifier(fallTime,currentY,(getHeight() / 2) + 36, EaseSineIn.getInstance());
        float currentRot = getRotation();
        float destinationRot = 75;
        // The turn to 75 degrees lasts at most 0.8 s, so on long falls the sprite reaches full
        // tilt well before landing.
        RotationModifier rotationModifier = new RotationModifier(Math.min(fallTime, 0.8f),currentRot,destinationRot,EaseSineIn.getInstance());
        fallModifier = new ParallelEntityModifier(moveYModifier,rotationModifier);

        fallModifier.addModifierListener(this);
        this.registerEntityModifier(fallModifier);
        fallModifierRegistered = true;
    }

    public void startDeathAnimation() {
        // Plays frames 3 and 4 once at 100 ms each, replacing the flying animation.
        this.animate(new long[]{100,100}, new int[]{3,4}, false);
    }
}

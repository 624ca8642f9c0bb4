/*
 * Moves a single-frame player sprite with entity modifiers: a hover loop while idle, an 80-unit
 * rise on each accepted tap, then a fall that stops at 64 units plus half the sprite's height.
 * Finished boosts and falls come back through onModifierFinished, which either chains the fall or
 * notifies the GameScene given to setParent. The registered flags gate the hover loop, and each
 * register or unregister step writes a debug log line under the GameActivity tag.
 */
package com.welvavio.flappyselfie.entity;

import android.util.Log;

import com.welvavio.flappyselfie.scene.GameScene;
import com.welvavio.flappyselfie.utility.GameManager;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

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

public class PlayerSpriteFixed extends PixelPerfectSprite implements IModifier.IModifierListener<IEntity> {
    //-----------------------------------
    // MODIFIERS
    //-----------------------------------
    private ParallelEntityModifier boostModifier;
    private ParallelEntityModifier fallModifier;
    private LoopEntityModifier loopModifier;
    /**
     * This flag is true from the first boostFlying call until resetSprite, even after the boost
     * itself has run out.
     */
    private boolean boostModifierRegistered = false;
    private boolean fallModifierRegistered = false;

    //-----------------------------------
    // VALUES
    //-----------------------------------
    private static final float HEIGHT_BOOST = 80;
    private static final float BOOST_DURATION = 0.32f;
    /**
     * units per second
     */
    private static final float FALL_SPEED = 400;
    private float initialPositionX;
    private float initialPositionY;

    //-----------------------------------
    // SCENE
    //-----------------------------------
    private GameScene parent;

    //-----------------------------------
    // CONSTRUCTOR
    //-----------------------------------
    public PlayerSpriteFixed(float pX, float pY, float width, float height, PixelPerfectTextureRegion pTextureRegion,
                             VertexBufferObjectManager vertexBufferObjectManager) {
        super(pX, pY, width, height, pTextureRegion, vertexBufferObjectManager);
        initialPositionX = pX;
        initialPositionY = pY;
    }

    public PlayerSpriteFixed(float pX, float pY, PixelPerfectTextureRegion pTextureRegion,
                             VertexBufferObjectManager vertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, vertexBufferObjectManager);
        initialPositionX = pX;
        initialPositionY = pY;
    }

    public void setParent(GameScene scene) {
        parent = scene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        // When the rise ends, a leftover fall is dropped and a fresh fall starts from the height
        // just reached.
        if (iModifier.equals(boostModifier)) {
            // A null parent makes both branches return at once, so no fall follows the boost and
            // no death is reported.
            if (parent == null) {
                return;
            }
            unregisterEntityModifier(fallModifier);
            fallModifierRegistered = false;
            Log.d("GameActivity", "fallModifier unregistered");
            fallModifier = null;
            applyGravity();
        } else if (iModifier.equals(fallModifier)) {
            if (parent == null) {
                return;
            }
            // Touching the floor reports a death only during GAME_PLAYING; startDialogWaitingTimer
            // runs in every case once a scene is set.
            if (parent.getGameState() == GameScene.GameState.GAME_PLAYING) {
                parent.onPlayerDeath();
            }
            parent.startDialogWaitingTimer();
        }
    }

    public void resetSprite() {
        unregisterEntityModifier(fallModifier);
        fallModifierRegistered = false;
        Log.d("GameActivity", "fallModifier unregistered");
        unregisterEntityModifier(boostModifier);
        boostModifierRegistered = false;
        Log.d("GameActivity", "boostModifier unregistered");
        // This must come before registerLoopEntityModifier, which reads getY() to fix the hover
        // range. The flags reset above let that call go through.
        setPosition(initialPositionX, initialPositionY);
        this.registerLoopEntityModifier();
        setRotation(0);
    }

    public void registerLoopEntityModifier() {
        // Because the boost flag outlives the boost, a loop is built only before the first tap or
        // after resetSprite.
        if (boostModifierRegistered || fallModifierRegistered) {
            return;
        }

        // The sine-eased bob goes up 10 in 0.25 s, down 20 in 0.5 s and up 10 in 0.25 s, returning
        // to the starting Y once per second.
        final MoveYModifier moveUpModifier = new MoveYModifier(0.25f, getY(), getY() + 10, EaseSineOut.getInstance());
        final MoveYModifier moveDownModifier = new MoveYModifier(0.5f, getY() + 10, getY() - 10, EaseSineInOut.getInstance());
        final MoveYModifier moveInModifier = new MoveYModifier(0.25f, getY() - 10, getY(), EaseSineIn.getInstance());
        loopModifier = new LoopEntityModifier(new SequenceEntityModifier(moveUpModifier, moveDownModifier, moveInModifier));
        registerEntityModifier(loopModifier);
        Log.d("GameActivity", "loopModifier registered");
    }

    public void unregisterLoopEntityModifier() {
        // Stops the hover loop last built and leaves any boost or fall untouched.
        unregisterEntityModifier(loopModifier);
        Log.d("GameActivity", "loopModifier unregistered");
    }

    public void boostFlying() {
        float currentY = this.getY();
        // A tap counts only while the sprite is below cameraHeight; at or above it, nothing
        // changes.
        if (currentY < GameManager.getInstance().cameraHeight) {
            // unregister fallModifier
            if (fallModifierRegistered) {
                unregisterEntityModifier(fallModifier);
                fallModifierRegistered = false;
                Log.d("GameActivity", "fallModifier unregistered");
            }
            // a boost still running gives way to the new one
            unregisterEntityModifier(boostModifier);


            // make bird look up
            float currentRot = getRotation();
            float destinationRot = -20;
            RotationModifier rotationModifier = new RotationModifier(0.1f, currentRot, destinationRot);
            // apply boost to linear velocity
            MoveYModifier moveYModifier = new MoveYModifier(BOOST_DURATION, currentY, currentY + HEIGHT_BOOST);

            boostModifier = new ParallelEntityModifier(moveYModifier, rotationModifier);
            boostModifier.addModifierListener(this);
            this.registerEntityModifier(boostModifier);
            Log.d("GameActivity", "boostModifier registered");
            boostModifierRegistered = true;
        }
    }

    public void applyGravity() {
        // apply Gravity to linear velocity
        float currentY = this.getY();
        // The floor is half the height plus 64. With Y 500 and height 64 the distance is 500 - 32
        // - 64 = 404, so the fall lasts 404 / 400 = 1.01 s at FALL_SPEED.
        float adjustedY = currentY - (getHeight() / 2) - 64;
        float fallTime = adjustedY / FALL_SPEED;
        // Sine-in easing starts the drop slowly and speeds it up, while the total time still
        // matches the distance at FALL_SPEED.
        MoveYModifier moveYModifier = new MoveYModifier(fallTime, currentY, (getHeight() / 2) + 64, EaseSineIn.getInstance());
        float currentRot = getRotation();
        float destinationRot = 75;
        // Capping the turn at 0.8 s makes longer falls reach 75 degrees before landing; shorter
        // falls turn for their whole length.
        RotationModifier rotationModifier = new RotationModifier(Math.min(fallTime, 0.8f), currentRot, destinationRot, EaseSineIn.getInstance());
        fallModifier = new ParallelEntityModifier(moveYModifier, rotationModifier);

        fallModifier.addModifierListener(this);
        this.registerEntityModifier(fallModifier);
        Log.d("GameActivity", "fallModifier registered");
        fallModifierRegistered = true;
    }

    /**
     * The body is empty, so this sprite shows no death animation, unlike the animated player's
     * frames 3 and 4.
     */
    public void startDeathAnimation() {
    }
}
